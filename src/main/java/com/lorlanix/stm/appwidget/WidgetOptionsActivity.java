/*
 * Lets the user edit an existing home-screen widget's time and day type, or move the widget to
 * another stop. onCreate binds the layout and closes the screen when there is no network, no
 * widget id, or no stored state with a ':' time. Otherwise it parses that time into selectedHour
 * and selectedMinute, then shows the stored description and lines, requesting the lines for the
 * stop when none are stored. Save writes hour, minute and dayType back into widgetState, stores it
 * and queues a forced widget update. Change deletes the stored state and passes the widget id to
 * WidgetConfigInitialActivity.
 */
package com.lorlanix.stm.appwidget;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.AppwidgetActivityOptionsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.ClickListener;
import unnamed.RetrofitServices;
import unnamed.ApiService;
import unnamed.Analytics2;
import unnamed.BaseActivity2;
import unnamed.ItemAdapter2;
import unnamed.KeyboardUtils;
import unnamed.ResultSubscriber;
import unnamed.WidgetState;
import unnamed.WidgetStateStore;
import unnamed.WidgetUtils;

public final class WidgetOptionsActivity extends BaseActivity2 {
    /**
     * Same sentinel the provider uses: widget id 0 means no widget was supplied.
     */
    public static final int INVALID_ID = WidgetProvider.INVALID_WIDGET_ID;
    /**
     * Stays INVALID_ID when the launching intent has no appWidgetId extra, and that ends onCreate
     * early.
     */
    public int widgetId;
    /**
     * Index into the day_type string array; set through setDayType so the button label stays in
     * step with it.
     */
    public int dayType;
    public AppwidgetActivityOptionsBinding binding;
    /**
     * Loaded from WidgetStateStore in onCreate; the save action changes this same object and
     * stores it again.
     */
    public WidgetState widgetState;
    /**
     * Shown on btnTime and formatted back into "HH:mm" on save.
     */
    public int selectedHour;
    public int selectedMinute;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.appwidget_activity_options, null, false);
        // Bind the required child views; the first missing one is reported by its resource name
        AppwidgetActivityOptionsBinding binding = null;
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // holds that view's id for the exception below.
        int missingId = R.id.btn_day_type;
        Button btnDayType = (Button) ViewBindings.findChildViewById(view, R.id.btn_day_type);
        if (btnDayType != null) {
            missingId = R.id.btn_time;
            Button btnTime = (Button) ViewBindings.findChildViewById(view, R.id.btn_time);
            if (btnTime != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.w_config_lineas_cargando;
                    LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                            R.id.w_config_lineas_cargando);
                    if (loadingLayout != null) {
                        missingId = R.id.w_config_lineas_lineas;
                        RecyclerView linesRecycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                R.id.w_config_lineas_lineas);
                        if (linesRecycler != null) {
                            missingId = R.id.w_config_lineas_parada_desc;
                            TextView stopDescription = (TextView) ViewBindings.findChildViewById(view,
                                    R.id.w_config_lineas_parada_desc);
                            if (stopDescription != null) {
                                // Built only when all six child views were found; any null lookup
                                // leaves binding null.
                                binding = new AppwidgetActivityOptionsBinding((LinearLayout) view, btnDayType, btnTime, toolbar,
                                        loadingLayout, linesRecycler, stopDescription);
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = binding;
        this.setContentView(view);
        // This runs before the extras are read, so without a connection the screen closes even for
        // a valid widget.
        if (!KeyboardUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_without_internet, Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }

        BaseBundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, the same value as INVALID_ID.
            this.widgetId = extras.getInt("appWidgetId", INVALID_ID);
        }

        if (this.widgetId == INVALID_ID) {
            this.finish();
            return;
        }

        WidgetState widgetStateMaybe = WidgetStateStore.getState(this.widgetId);
        this.widgetState = widgetStateMaybe;
        // A widget without state, or a state without a time, cannot be edited. The time is checked
        // again for a ':' further down.
        if (widgetStateMaybe == null || widgetStateMaybe.getTime() == null) {
            this.finish();
            return;
        }

        // The clear icon acts as the up button; tapping it arrives as android.R.id.home and closes
        // the screen without saving.
        this.binding.toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Must come after the binding is set, because setDayType writes the button label.
        this.setDayType(this.widgetState.getDayType());
        this.binding.btnDayType.setOnClickListener(new ClickListener(this, 0));

        String time = this.widgetState.getTime();
        if (time == null || !StringsKt.contains(time, ":", false)) {
            this.finish();
            return;
        }

        // Split the stored "HH:mm" on ':' and drop trailing empty parts
        Pattern pattern = Pattern.compile(":");
        // A limit of 0 keeps every split part; the trailing empty parts are trimmed below.
        // Example: "07:30:" splits into ["07","30",""].
        // With no ':' the whole string becomes the only part.
        List hourSplit = StringsKt.split(time, pattern, 0);

        boolean empty = hourSplit.isEmpty();
        List minuteParts = CollectionsKt.emptyList();
        List hourParts;
        trimHour: {
            if (!empty) {
                // Walks backward from the end; after previous() returns the part at index i,
                // nextIndex() is i, so take(i + 1) keeps every part up to the last non-empty one.
                // For "07:30:", the empty part at index 2 is passed over, "30" at index 1 stops
                // the loop, and take(2) gives ["07","30"].
                ListIterator iterator = hourSplit.listIterator(hourSplit.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        hourParts = CollectionsKt.take((Iterable) hourSplit, iterator.nextIndex() + 1);
                        break trimHour;
                    }
                }
            }
            // Reached when the split is empty or every part is empty; hourParts is then the empty
            // list.
            hourParts = minuteParts;
        }

        // The first kept part is the hour, so "07:30" gives 7.
        this.selectedHour = Integer.valueOf(((String[]) ((Collection) hourParts).toArray(new String[0]))[0]);

        Pattern minutePattern = Pattern.compile(":");
        // The minute is parsed from a second split of the same string, with the same trimming.
        List minuteSplit = StringsKt.split(time, minutePattern, 0);

        if (!minuteSplit.isEmpty()) {
            ListIterator iterator = minuteSplit.listIterator(minuteSplit.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    minuteParts = CollectionsKt.take((Iterable) minuteSplit, iterator.nextIndex() + 1);
                    break;
                }
            }
        }

        // The second kept part is the minute, so "07:30" gives 30.
        this.selectedMinute = Integer.valueOf(((String[]) ((Collection) minuteParts).toArray(new String[0]))[1]);

        this.binding.btnTime.setOnClickListener(new ClickListener(this, 1));

        Object[] timeArgs = new Object[]{Integer.valueOf(this.selectedHour), Integer.valueOf(this.selectedMinute)};
        // Zero-pads both fields, so a stored "7:5" is shown as "07:05".
        String formattedTime = String.format("%02d:%02d", Arrays.copyOf(timeArgs, 2));
        this.binding.btnTime.setText(formattedTime);

        String description;
        if (this.widgetState.getDescription() == null) {
            description = "";
        } else {
            description = this.widgetState.getDescription();
        }

        this.binding.stopDescription.setText(description);
        int stopId = this.widgetState.getStopId();
        // Lines already held in the state are shown directly, and the network request is skipped;
        // showLines also hides the loading layout.
        if (this.widgetState.getLines() != null) {
            List lines = this.widgetState.getLines();
            if (!((Collection) lines).isEmpty()) {
                this.showLines(this.widgetState.getLines());
                return;
            }
        }

        // With no stored lines, the lines for the stored stop are requested, observed on the main
        // thread, and handed to a ResultSubscriber that is given this activity.
        RetrofitServices.create(ApiService.class, "https://api.montevideo.gub.uy/transporteRest/")
                .fetchLines(stopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(2, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.appwidget_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up icon closes the screen and leaves the stored state untouched.
        if (itemId == android.R.id.home) {
            this.finish();
            Analytics2.logEvent("wo_close_pressed");
            return true;
        }
        if (itemId == R.id.change) {
            // The stored state is removed first. The forced update is then queued, and the
            // configuration screen starts with the same appWidgetId extra.
            WidgetStateStore.removeWidget(this.widgetId);
            WidgetUtils.enqueueWidgetUpdate(this.widgetId, this, "com.lorlanix.stm.actions.FORCE_UPDATE_ACTION");
            Intent intent = new Intent(this, WidgetConfigInitialActivity.class);
            intent.putExtra("appWidgetId", this.widgetId);
            this.startActivity(intent);
            this.finish();
            Analytics2.logEvent("wo_change_stop_pressed");
            return true;
        }
        if (itemId == R.id.save) {
            // Only time and day type are changed on the loaded state; stop, lines and description
            // go back as they were loaded.
            Object[] timeArgs = new Object[]{Integer.valueOf(this.selectedHour), Integer.valueOf(this.selectedMinute)};
            String formatted = String.format("%02d:%02d", Arrays.copyOf(timeArgs, 2));
            this.widgetState.setTime(formatted);
            this.widgetState.setDayType(this.dayType);
            WidgetStateStore.saveState(this.widgetState);
            WidgetUtils.enqueueWidgetUpdate(this.widgetId, this, "com.lorlanix.stm.actions.FORCE_UPDATE_ACTION");
            // finish() does not end this method, so the analytics event is still logged.
            this.finish();
            Analytics2.logEvent("wo_save_pressed");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName() {
        return "widget_options_screen";
    }

    /**
     * Hands the list to a new adapter's items, lays it out vertically, and swaps the loading
     * layout for the list.
     */
    public final void showLines(List lines) {
        ItemAdapter2 adapter = new ItemAdapter2(0);
        adapter.items = lines;
        this.binding.linesRecycler.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.binding.linesRecycler.setLayoutManager(layoutManager);

        this.binding.linesRecycler.setVisibility(View.VISIBLE);

        this.binding.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * day must be a valid index into the day_type array, or the lookup throws. The value becomes
     * the button text, and save writes it back.
     */
    public final void setDayType(int day) {
        this.dayType = day;
        String dayString = this.getResources().getStringArray(R.array.day_type)[this.dayType];
        this.binding.btnDayType.setText(dayString);
    }

}
