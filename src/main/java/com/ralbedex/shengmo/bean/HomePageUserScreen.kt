package com.ralbedex.shengmo.bean

/**
 * The filters of a user list (HttpHelper.getHomepageUser), as the filter settings store them; an
 * empty value filters nothing.
 */
class HomePageUserScreen {
    var age = ""
    var sex = ""
    var sexual = ""
    var role = ""
    var salary = ""
    var auth = ""
    var online = ""
    var edu = ""
    var want = ""
}
