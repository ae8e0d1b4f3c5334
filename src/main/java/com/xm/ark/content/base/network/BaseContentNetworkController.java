/*
 * Ties a network controller to the lifecycle of the activity behind its context. The constructor
 * registers the controller as an observer when that activity is a ComponentActivity, so ON_DESTROY
 * calls destroy, which unregisters it and then runs the parent teardown. Subclasses build requests
 * with newRequestBuilder and attach a JSON-mapping callback through execute.
 */
package com.xm.ark.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.content.base.utils.ContextCompat;

import org.json.JSONObject;

import unnamed.JsonResultCallback;
import unnamed.NetRequestBuilder;

public abstract class BaseContentNetworkController extends BaseNetController implements LifecycleEventObserver {

    /**
     * Stays null when the context has no ComponentActivity behind it; destroy clears it, so a
     * second destroy skips the unregister step.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);

        Activity activity = ContextCompat.getActivity(context);
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    public NetRequestBuilder newRequestBuilder() {
        return NetRequestBuilder.create(mContext);
    }

    @CallSuper
    @Override
    public void destroy() {
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            // Clearing the field makes destroy safe to call from both ON_DESTROY and an explicit
            // call.
            mLifecycle = null;
        }
        super.destroy();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }

    /**
     * Only attaches the callback; in update the request is started afterwards with requestOkHttp.
     */
    public <T> void execute(ContentRequest<T> contentRequest, JsonResultCallback<T, JSONObject> callback) {
        contentRequest.setJsonCallback(callback);
    }

}
