/*
 * Gives the category list one CategoryListRepository instance, made with the interactor.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.shared.repository.CategoryListRepository

class CategoryListInteractor {
    @JvmField val repository = CategoryListRepository()
}
