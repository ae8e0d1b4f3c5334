package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData that the view models post to and the pages observe.
 */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
