package com.ralbedex.shengmo.kt.ui.fragment

/** 分组: the own follows, listed by the groupings they were put in (profile menu, 设置分组). */
class MyRelationShipGroupingFragment : RelationShipFansFragment() {

    override val relationType: Int get() = 3
}
