package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Views of fragment_map, built by MapBaseFragment.onCreateView. The helpers of the map screen read
 * some of them under other names, kept here as the same views: slidingPanel and panelLayout (the
 * sliding layout), floatingMenu (the options menu), searchSection (the bus-path search),
 * header (the panel header), placePanel (the selected place), stopDetail and routeStop (the stop
 * sheet), directList and directResultsRecycler (the direct results), transshipmentPanel and
 * transshipmentResultsRecycler (the transfer results), transshipmentList and infoPanel (a marker's
 * passes), locationButton (go to my location), fabs and mapButtons (the header's back and sort
 * buttons), bottomLayout and bottomSheetLayout (the search list's container).
 */
public final class MapFragmentBinding {
    public final CoordinatorLayout root;
    public final RecyclerView directsRecyclerView;
    public final FloatingActionButton fabGoToMyLocation;
    public final com.github.clans.fab.FloatingActionButton fabOptionsItemPath;
    public final com.github.clans.fab.FloatingActionButton fabOptionsItemPremises;
    public final FloatingActionButton fabSearch;
    public final FloatingActionButton fabSwapOD;
    public final RelativeLayout mainContent;
    public final MapRealtimeLayoutBinding mapRealtimeLayout;
    public final RouteActionsBinding mapRouteActionsLayout;
    public final ViewQuadBinding mapSearchBuspathLayout;
    public final SelectedPlaceBinding mapSelectedPlaceLayout;
    public final FloatingActionMenu moreOptionsFab;
    public final RecyclerView pasadasRecyclerView;
    public final SlidingUpPanelLayout slidingLayout;
    public final ViewQuadBinding slidingLayoutHeader;
    public final RecyclerView transshipmentsRecyclerView;

    public final SlidingUpPanelLayout slidingPanel;
    public final SlidingUpPanelLayout panelLayout;
    public final FloatingActionMenu floatingMenu;
    public final ViewQuadBinding searchSection;
    public final ViewQuadBinding header;
    public final SelectedPlaceBinding placePanel;
    public final MapRealtimeLayoutBinding stopDetail;
    public final MapRealtimeLayoutBinding routeStop;
    public final RecyclerView directList;
    public final RecyclerView directResultsRecycler;
    public final RecyclerView transshipmentPanel;
    public final RecyclerView transshipmentResultsRecycler;
    public final RecyclerView transshipmentList;
    public final RecyclerView infoPanel;
    public final FloatingActionButton locationButton;
    public final HeaderButtons fabs;
    public final HeaderButtons mapButtons;
    public final SearchContainer bottomLayout;
    public final SearchContainer bottomSheetLayout;
    /** The sort button, as ResultSubscriber reads it (content.fab). */
    public final HeaderButtons content;
    /** The direct trips' list, as ResultSubscriber reads it. */
    public final RecyclerView recyclerView;

    public MapFragmentBinding(CoordinatorLayout root, RecyclerView directsRecyclerView, FloatingActionButton fabGoToMyLocation, com.github.clans.fab.FloatingActionButton fabOptionsItemPath, com.github.clans.fab.FloatingActionButton fabOptionsItemPremises, FloatingActionButton fabSearch, FloatingActionButton fabSwapOD, RelativeLayout mainContent, MapRealtimeLayoutBinding mapRealtimeLayout, RouteActionsBinding mapRouteActionsLayout, ViewQuadBinding mapSearchBuspathLayout, SelectedPlaceBinding mapSelectedPlaceLayout, FloatingActionMenu moreOptionsFab, RecyclerView pasadasRecyclerView, SlidingUpPanelLayout slidingLayout, ViewQuadBinding slidingLayoutHeader, RecyclerView transshipmentsRecyclerView) {
        this.root = root;
        this.directsRecyclerView = directsRecyclerView;
        this.fabGoToMyLocation = fabGoToMyLocation;
        this.fabOptionsItemPath = fabOptionsItemPath;
        this.fabOptionsItemPremises = fabOptionsItemPremises;
        this.fabSearch = fabSearch;
        this.fabSwapOD = fabSwapOD;
        this.mainContent = mainContent;
        this.mapRealtimeLayout = mapRealtimeLayout;
        this.mapRouteActionsLayout = mapRouteActionsLayout;
        this.mapSearchBuspathLayout = mapSearchBuspathLayout;
        this.mapSelectedPlaceLayout = mapSelectedPlaceLayout;
        this.moreOptionsFab = moreOptionsFab;
        this.pasadasRecyclerView = pasadasRecyclerView;
        this.slidingLayout = slidingLayout;
        this.slidingLayoutHeader = slidingLayoutHeader;
        this.transshipmentsRecyclerView = transshipmentsRecyclerView;
        this.slidingPanel = slidingLayout;
        this.panelLayout = slidingLayout;
        this.floatingMenu = moreOptionsFab;
        this.searchSection = mapSearchBuspathLayout;
        this.header = slidingLayoutHeader;
        this.placePanel = mapSelectedPlaceLayout;
        this.stopDetail = mapRealtimeLayout;
        this.routeStop = mapRealtimeLayout;
        this.directList = directsRecyclerView;
        this.directResultsRecycler = directsRecyclerView;
        this.transshipmentPanel = transshipmentsRecyclerView;
        this.transshipmentResultsRecycler = transshipmentsRecyclerView;
        this.transshipmentList = pasadasRecyclerView;
        this.infoPanel = pasadasRecyclerView;
        this.locationButton = fabGoToMyLocation;
        this.fabs = new HeaderButtons(slidingLayoutHeader);
        this.mapButtons = fabs;
        this.bottomLayout = new SearchContainer(mapSearchBuspathLayout);
        this.bottomSheetLayout = bottomLayout;
        this.content = fabs;
        this.recyclerView = directsRecyclerView;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /** The panel header's back-to-transfers button (routeFab, markerActionFab) and sort button. */
    public static final class HeaderButtons {
        public final View routeFab;
        public final View markerActionFab;
        public final View sortFab;
        public final View fab;

        HeaderButtons(ViewQuadBinding header) {
            routeFab = header.first;
            markerActionFab = header.first;
            sortFab = header.fourth;
            fab = header.fourth;
        }
    }

    /** The bus-path search's own layout, which the result lists hide. */
    public static final class SearchContainer {
        public final View container;
        public final View coordinator;

        SearchContainer(ViewQuadBinding search) {
            container = search.second;
            coordinator = search.second;
        }
    }
}
