package com.ralbedex.shengmo.kt.bean

/** The live partitions (分区): the list the live tab shows above its pages. */
data class LivePartitionBean(val data: List<LivePartitionItem>?)

data class LivePartitionItem(val tid: String, val name: String)
