package request

import android.app.Activity
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** The home page layout request a confirmed location sends through the legacy client. */
class HomePageRequest(val activity: Activity, callback: HomeCategoriesHttpService.HomeCategoriesListener, params: RequestParams?, path: String) :
    HomeCategoriesHttpService(path, params, callback)
