/*
 * A notification's id and title, plus a link that holds a layout name.
 */
package com.app.foodmandu.model

class UserNotificationDTO {
    var id: Int? = null
    var messageTitle: String? = null
    var link: Link? = null

    class Link {
        var layoutName: String? = null
    }
}
