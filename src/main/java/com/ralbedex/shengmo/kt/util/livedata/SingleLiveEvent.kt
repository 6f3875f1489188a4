package com.ralbedex.shengmo.kt.util.livedata

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread
import java.util.concurrent.atomic.AtomicBoolean

/*LiveData对于一次性事件是非常有用的处理方式
* */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // Registers the observer only if a value was set since the last observe. Otherwise the
        // call is ignored.
        if (mPending.compareAndSet(true, false)) {
            super.observe(owner, observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }
}
