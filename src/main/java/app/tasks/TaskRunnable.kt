/*
 * Runs one job on whatever thread executes it: taskType selects the branch, and each branch casts
 * target to the type that branch needs. Values 0 to 14 each have a branch, and any other value
 * refreshes a ScreenController. The jobs include a background-priority wrapper, a queue drain
 * loop, result delivery, crop-rectangle setup with face highlights, dialog and reactive-stream
 * cleanup, calendar refreshes, a service bind and dispatch of due timers. Some branches pass
 * control on by posting or handing over new objects built from this task or its target, such as a
 * UiTask in the crop flow and an ActionConsumer built with this task.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Process
import android.widget.Toast
import calendar.MonthAdapter
import callbacks.ResultCallback
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler
import com.telvorix.solitairesdk.activities.fragments.MessageHandler
import consumers.ActionConsumer
import cropping.DialogJob
import cropping.FaceDetectionResult
import cropping.HighlightView
import eu.janmuller.android.simplecropimage.CropImage
import listeners.ResultListener
import logging.IgniteLog
import messages.MessageToast
import reactive.DisposableHolder
import reactive.ObserverBridge
import screens.ScreenController
import service.IgniteConnection
import timers.TimerScheduler
import timers.TimerTask
import uitasks.UiTask
import work.WorkItem
import java.util.concurrent.CountDownLatch

/**
 * target and taskType are fixed at construction; a mismatch between them shows up only at run
 * time, as a ClassCastException.
 */
class TaskRunnable(@JvmField val target: Any, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // Lowers the priority of the calling thread itself, and nothing here restores it
                // after the wrapped Runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (target as Runnable).run()
                return
            }
            1 -> {
                val queue = target as AdCallback
                // Only stopped ends the loop; an interrupt re-sets the thread's interrupt flag and
                // the loop keeps going.
                while (!queue.stopped) {
                    try {
                        queue.handle(queue.pending.remove() as QueuedItem)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
                return
            }
            2 -> {
                (target as ResultCallback).deliver(null)
                return
            }
            3 -> {
                (target as ResultListener).deliver(null)
                return
            }
            4 -> {
                // target.u runs only after this latch, handed to the UiTask posted through
                // target.f, reaches zero; an interrupt while waiting is rethrown as
                // RuntimeException.
                val doneSignal = CountDownLatch(1)
                val target = target as CropImage
                target.f.post(UiTask(this, target.n, doneSignal, 4))
                try {
                    doneSignal.await()
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                }
                target.u.run()
                return
            }
            5 -> {
                val d = target as FaceDetectionResult
                val crop = d.cropImage
                // p is true only when more than one face was found.
                crop.p = d.faceCount > 1
                if (d.faceCount > 0) {
                    for (i in 0 until d.faceCount) {
                        val mFace = d.faces[i]
                        val faceCenter = PointF()
                        val faceSize = (mFace.eyesDistance() * d.scale).toInt() * 2
                        mFace.getMidPoint(faceCenter)
                        faceCenter.x *= d.scale
                        faceCenter.y *= d.scale
                        val highlightView = HighlightView(crop.l)
                        val imageRect = Rect(
                            0, 0, crop.n.width,
                            crop.n.height
                        )
                        // Starts as a zero-size rect at the truncated face center; the negative
                        // inset then grows it by faceSize on every side, e.g. eyesDistance 40 and
                        // scale 1.5 give faceSize 120 and a 240 by 240 square.
                        val faceRect = RectF(
                            faceCenter.x.toInt().toFloat(), faceCenter.y.toInt().toFloat(),
                            faceCenter.x.toInt().toFloat(), faceCenter.y.toInt().toFloat()
                        )
                        faceRect.inset((-faceSize).toFloat(), (-faceSize).toFloat())
                        // Each clamp insets both axes by the overflow, so the square shrinks about
                        // its center instead of shifting: a center at (100, 300) gives left -20,
                        // and insetting by 20 leaves 200 by 200 with left 0.
                        if (faceRect.left < 0) {
                            faceRect.inset(
                                -faceRect.left,
                                -faceRect.left
                            )
                        }
                        if (faceRect.top < 0) {
                            faceRect.inset(
                                -faceRect.top,
                                -faceRect.top
                            )
                        }
                        if (faceRect.right > imageRect.right) {
                            faceRect.inset(
                                faceRect.right - imageRect.right,
                                faceRect.right - imageRect.right
                            )
                        }
                        if (faceRect.bottom > imageRect.bottom) {
                            faceRect.inset(
                                faceRect.bottom - imageRect.bottom,
                                faceRect.bottom - imageRect.bottom
                            )
                        }
                        // The last argument is true only when both g and h are non-zero.
                        highlightView.setup(
                            d.matrix,
                            imageRect,
                            faceRect,
                            crop.e,
                            crop.g != 0 && crop.h != 0
                        )
                        // Face highlights are appended without clearing p, whereas the default
                        // branch clears p first.
                        crop.l.p.add(highlightView)
                        crop.l.invalidate()
                    }
                } else {
                    val highlightView = HighlightView(crop.l)
                    val width = crop.n.width
                    val height = crop.n.height
                    val imageRect = Rect(0, 0, width, height)

                    // Make the default size about 4/5 of the width or height
                    val cropWidth = Math.min(width, height) * 4 / 5
                    var mCropWidth = cropWidth
                    var mCropHeight = cropWidth
                    // Worked example: a 1000 by 600 image gives 480; with g 16 and h 9 the height
                    // becomes 480*9/16 = 270, and the lines below center the rect at x 260, y 165.
                    if (crop.g != 0 && crop.h != 0) {
                        if (crop.g > crop.h) {
                            mCropHeight = mCropWidth * crop.h / crop.g
                        } else {
                            mCropWidth = mCropHeight * crop.g / crop.h
                        }
                    }
                    val x = (width - mCropWidth) / 2
                    val y = (height - mCropHeight) / 2
                    val cropRect =
                        RectF(
                            x.toFloat(), y.toFloat(), (x + mCropWidth).toFloat(),
                            (y + mCropHeight).toFloat()
                        )
                    highlightView.setup(
                        d.matrix, imageRect, cropRect,
                        crop.e, crop.g != 0 && crop.h != 0
                    )
                    crop.l.p.clear()
                    crop.l.p.add(highlightView)
                    crop.l.invalidate()
                }
                crop.l.invalidate()
                // Only a lone highlight becomes r and gets focus; with several faces none is
                // focused, and a toast is shown instead.
                if (crop.l.p.size == 1) {
                    crop.r = crop.l.p[0] as HighlightView
                    crop.r.focused = true
                }
                if (d.faceCount > 1) {
                    val t: MessageToast = MessageHandler.createToast(
                        crop,
                        Toast.LENGTH_SHORT
                    )
                    t.setText("Multi face crop help")
                    t.show()
                }
                return
            }
            6 -> {
                val target = target as DialogJob
                // The job leaves owner.jobs before the dialog is dismissed, and dismissal is
                // skipped when the dialog has no window.
                target.owner.jobs.remove(target)
                if (target.dialog.window != null) {
                    target.dialog.dismiss()
                }
                return
            }
            7 -> {
                val target = target as ObserverBridge
                try {
                    // The finally block disposes upstream even when onComplete throws.
                    target.downstream.onComplete()
                } finally {
                    target.upstream.dispose()
                }
                return
            }
            8 -> {
                (target as DisposableHolder).disposable.dispose()
                return
            }
            9 -> {
                val scheduler = target as RepeatableActionScheduler
                // The action is read from actionRef at run time and may be null; it is handed to
                // Objects.onNotNull together with a consumer that wraps this task.
                val action = scheduler.actionRef.get() as Runnable?
                Objects.onNotNull(action, ActionConsumer(this, 12))
                return
            }
            10 -> {
                (target as MonthAdapter).update()
                return
            }
            11 -> {
                val manager = target as CalendarLayoutManager
                val adapter = manager.a.adapter
                // A null adapter raises a NullPointerException with the same message a failed
                // Kotlin non-null cast would give; otherwise the adapter is cast to MonthAdapter
                // and updated.
                if (adapter != null) {
                    (adapter as MonthAdapter).update()
                    return
                } else {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.kizitonwose.calendarview.ui.CalendarAdapter"
                    )
                }
            }
            12 -> {
                (target as WorkItem).delegate.perform()
                return
            }
            13 -> {
                val mLock = (target as IgniteConnection).lock
                // The bind runs under the connection's lock; the IgniteConnection itself is the
                // ServiceConnection passed to bindService, and BIND_AUTO_CREATE creates the
                // service if it is not running.
                synchronized(mLock) {
                    val ignite = Intent()
                    ignite.setClassName(
                        (target as IgniteConnection).packageName,
                        "com.digitalturbine.ignite.cl.IgniteRemoteService"
                    )
                    val target = target as IgniteConnection
                    val context: Context? = target.context
                    // With no context nothing is bound and no error is raised.
                    if (context != null) {
                        try {
                            context.bindService(
                                ignite,
                                target,
                                Context.BIND_AUTO_CREATE
                            )
                        } catch (ex: Throwable) {
                            val logger = IgniteLog.instance.logger
                            if (logger != null) {
                                logger.e("Failed to bind IgniteRemoteService", ex)
                            }
                            // Every failure is logged when a logger exists; failures whose message
                            // contains "Too many bind requests" stop there, while all others,
                            // including those with no message, are also sent as a general error
                            // event.
                            if (ex.message == null || !ex.message!!.contains(
                                    "Too many bind requests"
                                )
                            ) {
                                com.digitalturbine.ignite.authenticator.events.a_2.b(
                                    com.digitalturbine.ignite.authenticator.events.c_2.ONE_DT_GENERAL_ERROR,
                                    com.bumptech.glide.e.m(
                                        ex,
                                        com.digitalturbine.ignite.authenticator.events.b.IGNITE_SERVICE_UNAVAILABLE
                                    )
                                )
                            }

                        }
                    }
                }
                return
            }
            14 -> {
                val target = target as TimerScheduler
                val queueTwo = target.queue
                if (!queueTwo.isEmpty()) {
                    // One nanoTime snapshot serves the whole pass, so a timer that falls due
                    // during dispatch waits for a later run.
                    val nowNanos = System.nanoTime()
                    // Dispatch due timers, stopping at the first one that is not due yet
                    val iteratorTwo = queueTwo.iterator()
                    while (iteratorTwo.hasNext()) {
                        val timerTask: TimerTask =
                            iteratorTwo.next() as TimerTask
                        if (timerTask.deadlineNanos <= nowNanos) {
                            // A task is dispatched only when this call actually removed it from
                            // the queue.
                            if (queueTwo.remove(timerTask)) {
                                target.dispatcher.dispatch(timerTask)
                            }
                        } else break
                    }
                }
                return
            }
            else -> {
                (target as ScreenController).refresh(0)
                return
            }
        }

    }
}
