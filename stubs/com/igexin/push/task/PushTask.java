/*
 * Stand-in for the GeTui push SDK's PushTask (com.igexin.push.task), which no registry serves: a unit
 * of work of the push core; target is the handler its results are delivered to.
 */
package com.igexin.push.task;

import android.os.Handler;

public abstract class PushTask {
    public Handler target;

    public PushTask() {
    }

    public abstract void execute() throws Exception;
}
