/*
 * Holds nullable status, two-language messages and last-impression fields, all starting null.
 */
package vc.info.clk

class PointModel {
    var status: Boolean? = null
    var message: String? = null
    var messageHindi: String? = null
    var isLastImpression: Boolean? = null
    var lastImpression: String? = null

}
