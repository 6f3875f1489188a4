package com.ralbedex.shengmo.kt.bean

/**
 * One group's page (getGroupInfo): its IM group id, name, picture, introduction, member counts,
 * the viewer's role in it (0 none, 1 member, 2 manager, 3 owner), its leader, and whether it is a
 * fans club or closed to invitations ("1").
 */
data class GroupDetailBean(
    val data: GroupDetailData?,
    val msg: String = "",
    val retcode: Int = 0
)

data class GroupDetailData(
    val gid: String = "",
    val im_gid: String = "",
    val group_num: String = "",
    val groupname: String = "",
    val group_pic: String = "",
    val introduce: String = "",
    val member: String = "",
    val max_member: String = "",
    val role: Int = 0,
    val leader: String = "",
    val is_fans_club: String = "0",
    val invite_limit: String = "0",
    val is_claim: String = "0"
)
