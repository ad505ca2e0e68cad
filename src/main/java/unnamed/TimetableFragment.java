package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlanix.stm.mvd.databinding.FragmentBusStopTimetableBinding;

/**
 * The stop timetable's list of passes (BusAdapter), its loading shimmer and empty text. The
 * real-time notice shows only while ARG_REAL_TIME is on.
 */
public final class TimetableFragment extends Fragment {
    public FragmentBusStopTimetableBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentBusStopTimetableBinding.inflate(inflater, container, false);
        this.binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.list.setAdapter(new BusAdapter(null, null));
        if (!requireArguments().getBoolean("ARG_REAL_TIME")) {
            this.binding.timetableView.setVisibility(View.GONE);
        }
        return this.binding.getRoot();
    }
}
