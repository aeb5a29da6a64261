/*
 * Declares repository types with no members of their own; their requests are extension functions
 * built on BaseRepository.call and source. HomeRepository adds its own disposable container.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.disposables.CompositeDisposable

class CategoryListRepository : BaseRepository()
class CheckOutRepository : BaseRepository()
class DeleteAccountRepository : BaseRepository()
class RestaurantRepository : BaseRepository()
class VendorRepository : BaseRepository()

class HomeRepository : BaseRepository() {
    val disposables: CompositeDisposable? = CompositeDisposable()
}
