/*
 * Passes both constructor arguments unchanged to Forward and adds no behaviour.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import app.privomex.handlers.Forward

class FavouritesLambda(t: Any?, k: Int) : Forward(t, k)
