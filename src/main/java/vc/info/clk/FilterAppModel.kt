/*
 * Holds a result as nullable fields: a status flag, English and Hindi messages and three lists of
 * package entries, all null until assigned.
 */
package vc.info.clk

class FilterAppModel {
    var isKeyword: Boolean? = null

    var adAppWithKeywords: ArrayList<AdAppWithKeyword>? = null
    var adAppInstallByUsers: ArrayList<AdAppInstallByUser>? = null
    var adAppInstallPackages: ArrayList<AdAppInstallPackages>? = null
    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null

    /**
     * Inner, so each entry can only be created through an outer FilterAppModel instance.
     */
    inner class AdAppWithKeyword {
        var packageName: String? = null
        var packageKeyWord: String? = null
    }

    inner class AdAppInstallByUser {
        var packageName: String? = null
    }

    inner class AdAppInstallPackages {
        var installPackage: String? = null
    }
}
