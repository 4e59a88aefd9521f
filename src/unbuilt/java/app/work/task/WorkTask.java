/*
 * Callable that runs one of three jobs chosen by kind, reading its inputs from three untyped slots
 * whose roles differ per job. Kind 0 builds a RunnableDispatcher from 9, a load task and a cleanup
 * task, submits it to a BannerWrapper's executor and returns what submit returns. Kind 1 hands its
 * slots to kd.a. Any other kind reads work tags for an id from a Processor's WorkDatabase.
 */
package app.work.task;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;

import com.inmobi.media.N4;
import com.inmobi.media.kd;

import viewstate.ViewStateKey;

import ads.tasks.RunnableDispatcher;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkTask implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public WorkTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                BannerWrapper bannerWrapper = (BannerWrapper) this.first;
                // Throws NullPointerException when the first slot is null, before anything is
                // submitted.
                bannerWrapper.getClass();
                Callable loadTask = (Callable) this.second;
                ViewStateKey cleanupTask = (ViewStateKey) this.third;
                return bannerWrapper.executor.submit(new RunnableDispatcher(9, loadTask, cleanupTask));
            case 1:
                kd kdVar = (kd) this.first;
                String id = (String) this.second;
                N4 recyclerComponent = (N4) this.third;
                return kd.a(kdVar, id, recyclerComponent);
            default:
                // Collects the tags of the work spec into the given list, then loads the spec itself
                Processor processor = (Processor) this.first;
                WorkDatabase workDatabase = processor.mWorkDatabase;
                // In this job the id sits in the third slot and the target list in the second.
                String id2 = (String) this.third;
                ArrayList tags = workDatabase.workTagDao().i1iL1ILlll1lL(id2);
                // The list is owned by the caller and changed in place. Tags are appended after
                // any existing entries, with no duplicate filtering.
                ArrayList ids = (ArrayList) this.second;
                ids.addAll(tags);
                return workDatabase.IiLlLiL().ilLLiIilIIl(id2);
        }
    }
}
