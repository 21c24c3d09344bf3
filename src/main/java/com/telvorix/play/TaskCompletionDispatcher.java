/*
 * Routes a finished Play Games task by an integer kind set at construction. Kind 0 goes to the
 * snapshot-opened handler and 1 to the snapshot-written handler, both with the target cast to a
 * Context. Any other value reports success or failure to the target.
 */
package com.telvorix.play;

import app.coroutines.CoroutineLauncher;

import callbacks.SuccessCallback;
import callbacks.TaskResultTarget;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompletionDispatcher implements OnCompleteListener {

    public final int kind;
    public final Object target;

    public TaskCompletionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                PlayGamesManager.onSnapshotOpened((Context) target,task);
                break;
            }

            case 1: {
                PlayGamesManager.onSnapshotWritten((Context) target, task);
                break;
            }

            default: {
                // For other kinds the target must be both a TaskResultTarget and a
                // SuccessCallback. On success it receives a null result; on failure the task's
                // exception is reported with a fixed message.
                TaskResultTarget resultTarget = (TaskResultTarget) target;
                if (task.isSuccessful()) {
                    ((SuccessCallback) resultTarget).onSuccess((Object) null);
                } else {
                    CoroutineLauncher.reportError(resultTarget, "Error getting the TaskState", task.getException());
                }
            }
        }
    }
}
