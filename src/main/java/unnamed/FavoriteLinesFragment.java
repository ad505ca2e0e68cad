/*
 * Builds the lines tab: a line input with way and day-type buttons, a list of favourite lines kept
 * by a FavoriteStore, and a banner ad loaded on some visits. The buttons and the line input's key
 * listener hand control to listener classes. searchLine moves the searched line to the head of the
 * favourites, notifying the list's adapter of each move, and then opens BusLineTimetableActivity.
 * Tapping a favourite fills the inputs and replays the add button's click. A long tap offers
 * rename, or removal with an undo snackbar. wayIndex and dayTypeIndex choose the button labels
 * from the ways and day_type arrays.
 */
package unnamed;

import android.text.InputType;
import android.widget.PopupMenu;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.android.material.snackbar.Snackbar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.common.models.DataSource;
import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.FavoriteBusLine;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.lines.BusLineTimetableActivity;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.FragmentLinesBinding;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * The lines tab: a line, its way and day type, searched in the sources that have it; the lines
 * searched are kept as favourites (the file FavoriteLines), to open again.
 */
public final class FavoriteLinesFragment extends BaseFragment {
    /**
     * Null after onDestroyView until the next onCreateView, so anything that touches views must
     * run only while the view exists.
     */
    public FragmentLinesBinding binding;
    /**
     * Index into R.array.ways; openLine maps Way.IDA to 0 and any other way to 1, and the field
     * starts at 0.
     */
    public int wayIndex;
    /**
     * Index into R.array.day_type, set from today's weekday in onViewCreated and from a
     * favourite's DayType ordinal in openLine.
     */
    public int dayTypeIndex;
    /** The favourite being opened, whose own source is used. */
    public FavoriteBusLine favoriteBusLine;
    /**
     * Created in onViewCreated before the adapter is set, because getItemCount reads its items.
     */
    public FavoriteStore linesRepository;
    /**
     * Line codes per source, each read from its string-array resource on first access;
     * getResources needs the fragment attached, so the first access must come after attach.
     */
    public final Lazy serverLines = lines(R.array.server_lines);
    public final Lazy immLines = lines(R.array.imm_lines);
    public final Lazy cutcsaLines = lines(R.array.cutcsa_lines);
    public final Lazy coetcLines = lines(R.array.coetc_lines);
    public final Lazy ucotLines = lines(R.array.ucot_lines);
    public final Lazy comeLines = lines(R.array.come_lines);

    /**
     * LinkedHashSet keeps the array's order, drops repeated codes, and gives fast membership
     * checks.
     */
    private Lazy lines(int arrayId) {
        return LazyKt.lazy(() -> new LinkedHashSet<>(Arrays.asList(getResources().getStringArray(arrayId))));
    }

    /**
     * Every parameter is sent as a string, including the list position; for example, position 2
     * goes out as "2".
     */
    public static void trackLineEvent(String event, FavoriteBusLine line, int position) {
        Analytics2.logEvent(event, MapsKt.mapOf(new Pair("busline", line.getBusLine()),
                new Pair("way", line.getBusWay().toString()), new Pair("day_type", line.getDayType().toString()),
                new Pair("data_source", line.getDataSource().toString()), new Pair("position", String.valueOf(position))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLinesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Saturday gives day type 1, Sunday gives 2, and every other day gives 0; for example, a
        // Wednesday picks index 0.
        dayTypeIndex = weekDay == Calendar.SATURDAY ? 1 : weekDay == Calendar.SUNDAY ? 2 : 0;
        binding.dayTypeButton.setText(getResources().getStringArray(R.array.day_type)[dayTypeIndex]);
        binding.wayButton.setText(getResources().getStringArray(R.array.ways)[wayIndex]);
        // The same listener class is told apart by kind: 0 way button, 1 day-type button, 2 clear
        // icon, 3 add button.
        binding.wayButton.setOnClickListener(new LinesScreenClickListener(this, 0));
        binding.dayTypeButton.setOnClickListener(new LinesScreenClickListener(this, 1));
        binding.lineLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        binding.lineLayout.setEndIconOnClickListener(new LinesScreenClickListener(this, 2));
        binding.addLineButton.setOnClickListener(new LinesScreenClickListener(this, 3));
        binding.lineInput.setOnKeyListener(new EnterKeyListener(this));

        // The store must exist before setAdapter, since the adapter's count reads linesRepository
        // right away.
        linesRepository = new FavoriteStore(requireContext(), 0);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(new LinesAdapter(this));

        // Both views start hidden, whether or not an ad is requested below.
        binding.adView.setVisibility(View.GONE);
        binding.adShadow.setVisibility(View.GONE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // currentTimeMillis % 100 gives 0 to 99, so the preference works as a percentage of visits
        // that request an ad. The default "100" always requests one, "0" never does, and "30"
        // requests one when the remainder is 0 to 29. A non-numeric value makes parseInt throw.
        if (System.currentTimeMillis() % 100 < Integer.parseInt(preferences.getString("pref_ads_frequency", "100"))) {
            binding.adView.setAdListener(new AdLoadListener(1, this));
            binding.adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding releases the views while the fragment itself lives on.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Opens the line's timetable and keeps the line at the top of the favourites.
     */
    public void searchLine(String busLine, DataSource dataSource, DayType dayType, Way way) {
        // indexOf finds a stored favourite equal to this new line according to FavoriteBusLine's
        // equals; the new line's description is null.
        FavoriteBusLine line = new FavoriteBusLine(busLine, way, dataSource, dayType, null);
        List items = linesRepository.getItems();
        int position = items.indexOf(line);
        // Three cases. At position 0, nothing moves. Found further down, it is removed and
        // reinserted at 0. Not found (-1), the new line is inserted at 0. For example, position 3
        // leads to notifyItemRemoved(3) and then notifyItemInserted(0).
        if (position != 0) {
            if (position > 0) {
                // Reusing the stored object keeps its description rather than the null one built
                // above.
                line = (FavoriteBusLine) items.get(position);
                linesRepository.remove(line);
                binding.recycler.getAdapter().notifyItemRemoved(position);
            }
            linesRepository.insert(0, line);
            binding.recycler.getAdapter().notifyItemInserted(0);
        }
        // The favourite is cleared once used, so the next search from the inputs starts without
        // one.
        favoriteBusLine = null;
        binding.lineLayout.setError(null);
        Intent intent = new Intent(requireContext(), BusLineTimetableActivity.class);
        intent.putExtra("busLine", busLine);
        intent.putExtra("dataSource", dataSource);
        intent.putExtra("dayType", dayType);
        intent.putExtra("way", way);
        startActivity(intent);
    }

    /** Opens a favourite: its line, way and day type in the inputs, searched in its source. */
    void openLine(FavoriteBusLine line) {
        favoriteBusLine = line;
        // Because dayTypeIndex is the enum's ordinal, DayType's order must match the day_type
        // array.
        wayIndex = line.getBusWay() == Way.IDA ? 0 : 1;
        dayTypeIndex = line.getDayType().ordinal();
        binding.wayButton.setText(getResources().getStringArray(R.array.ways)[wayIndex]);
        binding.dayTypeButton.setText(getResources().getStringArray(R.array.day_type)[dayTypeIndex]);
        binding.lineInput.setText(line.getBusLine());
        // Replays the add button's click, so the search goes through the same kind-3 listener as a
        // manual one, with favoriteBusLine set.
        binding.addLineButton.performClick();
    }

    /** A favourite's menu: rename it, or remove it with a snackbar that puts it back. */
    boolean onLineMenu(FavoriteBusLine line, int itemId) {
        // Menu item ids are string resource ids; the description id means rename, and any other id
        // means remove.
        if (itemId == R.string.dialog_title_description) {
            MaterialDialog dialog = new MaterialDialog(requireActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.dialog_title_description, null);
            dialog.positiveButton(android.R.string.ok, null, null);
            // The text field is prefilled with the current description and accepts plain text.
            // RenameDialogCallback kind 0 runs on the positive button, and empty input is not
            // allowed.
            DialogInputExtKt.input(dialog, null, null, line.getDescription(), null, InputType.TYPE_CLASS_TEXT, null, true, false, new RenameDialogCallback(this, line, 0));
            dialog.show();
            return true;
        }
        // The position is read before removal so that the adapter and the undo action both get the
        // row the line held.
        int position = linesRepository.getItems().indexOf(line);
        linesRepository.remove(line);
        binding.recycler.getAdapter().notifyItemRemoved(position);
        trackLineEvent("lines_favorite_removed", line, position);
        // The undo action hands FavoriteClickListener kind 0 the old position and the line to put
        // back.
        Snackbar.make(binding.recycler, line.getBusLine(), Snackbar.LENGTH_LONG)
                .setAction(android.R.string.cancel, new FavoriteClickListener(this, position, line, binding.recycler, 0))
                .show();
        return true;
    }

    /** The favourite lines: a tap opens one, a long tap opens its menu. */
    static final class LinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final FavoriteLinesFragment fragment;

        LinesAdapter(FavoriteLinesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return fragment.linesRepository.getItems().size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; each
            // row is the platform's two-line list item.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FavoriteBusLine line = (FavoriteBusLine) fragment.linesRepository.getItems().get(position);
            // A null or empty description falls back to the line code as the title.
            String title = line.getDescription() == null || line.getDescription().isEmpty() ? line.getBusLine() : line.getDescription();
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(title);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    line.getBusLine() + " · " + line.getBusWay() + " · " + line.getDayType() + " · " + line.getDataSource());
            // Listeners are set on every bind and capture this row's line, so a recycled row acts
            // on its current item.
            holder.itemView.setOnClickListener(v -> fragment.openLine(line));
            holder.itemView.setOnLongClickListener(v -> {
                PopupMenu menu = new PopupMenu(v.getContext(), v);
                // These string ids become the item ids that onLineMenu tells apart.
                menu.getMenu().add(0, R.string.dialog_title_description, 0, R.string.dialog_title_description);
                menu.getMenu().add(0, R.string.remove, 1, R.string.remove);
                menu.setOnMenuItemClickListener(item -> fragment.onLineMenu(line, item.getItemId()));
                menu.show();
                return true;
            });
        }
    }
}
