package com.ralbedex.shengmo.kt.util.livedata

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

/**
 * A LiveData that is not sticky: an observer gets only the values set after it began to
 * observe, never the last value from before.
 */
class UnFlowLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    private val wrappers = HashMap<Observer<T>, Observer<T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        val start = version
        val wrapper = Observer<T> { if (version > start) observer.onChanged(it) }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper == null) wrappers.values.remove(observer)
        super.removeObserver(wrapper ?: observer)
    }
}
