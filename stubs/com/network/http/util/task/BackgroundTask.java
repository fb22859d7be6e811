/*
 * Stand-in for the HTTP library's background task base.
 */
package com.network.http.util.task;

import android.os.AsyncTask;

public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
}
