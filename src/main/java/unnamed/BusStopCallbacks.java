/*
 * Serves as one Kotlin callback with four bodies. Branch 0 applies a multi-choice line selection
 * to a bus stop's timetable state and stores it on the matching favorite. Branches 1 and default
 * run a DriveFileCallable for a file's id on the Drive helper's executor and route the outcome to
 * two captured callbacks. Branch 2 searches a Drive FileList for a name and reports either the
 * match or a FileNotFoundException.
 */
package unnamed;

import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.common.models.StopState;
import com.lorlanix.stm.mvd.databinding.ActivityBusStopTimetableBinding;
import com.lorlanix.stm.stops.BusStopTimetableActivity;
import com.lorlanix.stm.sync.SyncFavoritesActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function1 whose invoke body is picked by branch; what each captured value holds depends on
 * that branch.
 */
public final class BusStopCallbacks implements Function1 {
    /**
     * Only 0, 1 and 2 select their own body; every other value runs the default case.
     */
    public final int branch;
    public final Object capturedValue0;
    public final Object capturedValue1;
    public final Object capturedValue2;

    public BusStopCallbacks(Object capturedValue0, Object capturedValue1, Object capturedValue2, int branch) {
        this.branch = branch;
        this.capturedValue0 = capturedValue0;
        this.capturedValue1 = capturedValue1;
        this.capturedValue2 = capturedValue2;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch returns Unit; the effect lies only in its side effects.
        Unit unit = Unit.INSTANCE;
        // Each branch is the body of a different callback sharing this class
        switch (this.branch) {
            case 0:
                {
                    MaterialDialog dialog = (MaterialDialog) value;
                    BusStopTimetableActivity activity = (BusStopTimetableActivity) this.capturedValue0;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // capturedValue1 holds the indexes chosen in the dialog; capturedValue2 holds
                    // the line labels those indexes point into.
                    Iterable selectedIndexes = (HashSet) this.capturedValue1;
                    Intrinsics.checkNotNullParameter(selectedIndexes, "$selectedIndexes");
                    ArrayList lines = (ArrayList) this.capturedValue2;
                    Intrinsics.checkNotNullParameter(dialog, "it");
                    StopState state = activity.stopState;
                    // With no stop state the selection is dropped, but the analytics event at the
                    // end is still logged.
                    if (state != null) {
                        ArrayList nonZeroIndexes = new ArrayList<>();
                        for (Object index : selectedIndexes) {
                            // Index 0 is discarded before mapping. For example, a selection of
                            // {0,2,3} keeps lines.get(2) and lines.get(3).
                            if (((Number) index).intValue() != 0) {
                                nonZeroIndexes.add(index);
                            }
                        }
                        ArrayList selectedLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonZeroIndexes, 10));
                        for (Number number : (ArrayList<Number>) nonZeroIndexes) {
                            selectedLines.add((String) lines.get(number.intValue()));
                        }
                        // The lines are copied and sorted so the stored order does not depend on
                        // the HashSet's iteration order.
                        ArrayList sortedLines = (ArrayList) CollectionsKt.toMutableList((Collection) selectedLines);
                        Collections.sort(sortedLines, new ComparatorById(8));
                        state.setSelectedLines(sortedLines);
                        // The stored copy is updated only when the stop is a favorite. The first
                        // stored favorite with the same busStopId gets the new state and is saved;
                        // if none matches, nothing is saved.
                        if (activity.favoriteStop != null) {
                            FavoriteStore favoriteStore = activity.favoriteStopsManager;
                            if (favoriteStore == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("favoriteStopsManager");
                                throw null;
                            }
                            Iterator iterator = favoriteStore.loadFavorites().iterator();
                            FavoriteBusStop stop = null;
                            while (iterator.hasNext()) {
                                FavoriteBusStop candidate = (FavoriteBusStop) iterator.next();
                                if (candidate.getBusStopId() == activity.busStopId) {
                                    stop = candidate;
                                    break;
                                }
                            }
                            if (stop != null) {
                                stop.setBusStopState(state);
                                FavoriteStore manager = activity.favoriteStopsManager;
                                if (manager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("favoriteStopsManager");
                                    throw null;
                                }
                                manager.save(stop);
                            }
                        }
                        ActivityBusStopTimetableBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The line field text and then the timetable are refreshed from the
                        // updated state, so both show the new selection.
                        binding.inputs.line.setText(state.getSelectedBusLines(activity));
                        activity.loadTimetable();
                    }
                    Analytics2.logEvent("bs_lines_changed");
                    return unit;
                }
            case 1:
                {
                    File file = (File) value;
                    SyncFavoritesActivity activity = (SyncFavoritesActivity) this.capturedValue0;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // capturedValue1 receives failures and capturedValue2 receives the task
                    // result.
                    Function1 failureCallback = (Function1) this.capturedValue1;
                    Function1 resultCallback = (Function1) this.capturedValue2;
                    Intrinsics.checkNotNullParameter(file, "file");
                    DriveServiceHelper driveServiceHelper = activity.driveServiceHelper;
                    if (driveServiceHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("driveServiceHelper");
                        throw null;
                    }
                    String id = file.getId();
                    // Tasks.call runs the callable on the helper's executor, not on the caller's
                    // thread. Listeners added after the task has finished are still notified.
                    Task task = Tasks.call(driveServiceHelper.executor, new DriveFileCallable(driveServiceHelper, id, 0));
                    // Success passes the content to resultCallback; failures go straight to
                    // failureCallback.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultCallback::invoke);
                    task.addOnFailureListener(new ErrorListenerAdapter(1, failureCallback));
                    return unit;
                }
            case 2:
                {
                    FileList fileList = (FileList) value;
                    Function1 onError = (Function1) this.capturedValue0;
                    Intrinsics.checkNotNullParameter(onError, "$onError");
                    String fileName = (String) this.capturedValue1;
                    Intrinsics.checkNotNullParameter(fileName, "$fileName");
                    Function1 onComplete = (Function1) this.capturedValue2;
                    Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
                    // A null list from getFiles throws here, so the search below always has a list
                    // to walk, possibly an empty one.
                    List<File> files = fileList.getFiles();
                    Intrinsics.checkNotNullExpressionValue(files, "getFiles(...)");
                    File match = null;
                    // The first file whose name equals fileName exactly wins; later files with the
                    // same name are ignored.
                    for (File candidate : files) {
                        if (Intrinsics.areEqual(candidate.getName(), fileName)) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match == null) {
                        // Failure is reported through the callback, not thrown. For example,
                        // fileName "a.json" gives the message "Remote file 'a.json' not found".
                        onError.invoke(new FileNotFoundException("Remote file '" + fileName + "' not found"));
                    } else {
                        onComplete.invoke(match);
                    }
                    return unit;
                }
            default:
                {
                    File file = (File) value;
                    SyncFavoritesActivity activity = (SyncFavoritesActivity) this.capturedValue0;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Here the roles are reversed in naming: capturedValue2 is called with no
                    // argument on success, and capturedValue1 receives the failure exception.
                    SyncFavoritesCallback syncCallback = (SyncFavoritesCallback) this.capturedValue1;
                    FailureCallback failureCallback = (FailureCallback) this.capturedValue2;
                    Intrinsics.checkNotNullParameter(file, "file");
                    DriveServiceHelper driveServiceHelper = activity.driveServiceHelper;
                    if (driveServiceHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("driveServiceHelper");
                        throw null;
                    }
                    String id = file.getId();
                    // This matches branch 1 except that the callable is built with mode 1 and the
                    // task result is not passed on.
                    Task task = Tasks.call(driveServiceHelper.executor, new DriveFileCallable(driveServiceHelper, id, 1));
                    // With no executor given, the Task API delivers this listener on the main
                    // thread.
                    task.addOnSuccessListener(deleted -> failureCallback.invoke());
                    task.addOnFailureListener(syncCallback::invoke);
                    return unit;
                }
        }
    }
}
