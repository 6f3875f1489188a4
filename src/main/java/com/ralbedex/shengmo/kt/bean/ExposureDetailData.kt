/*
 * Bundles four required, non-null sections into one immutable value, with generated equality,
 * hashing and copy.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureDetailData(
    val dynamic_data: ExposureDetailDynamicData,
    val interactive_data: ExposureDetailInteractiveData,
    val order_data: ExposureDetailOrderData,
    val super_data: ExposureDetailSuperData
)
