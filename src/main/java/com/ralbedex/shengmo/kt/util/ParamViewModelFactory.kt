package com.ralbedex.shengmo.kt.util

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

// 定义了一个名为 ParamViewModelFactory 的泛型类，它是一个实现了 ViewModelProvider.Factory 接口的工厂类。
// 它通过传入的 factory 函数来创建 ViewModel。

class ParamViewModelFactory<VM : ViewModel>(private val factory: () -> VM) : ViewModelProvider.Factory {

    /**
     * 重写 create() 方法
     * @param   modelClass the class of the ViewModel to create
     * @return  the created ViewModel
     */

    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T

}
