package com.app.foodmandu.mvpArch.feature.customLocation

typealias DirectionMapViewLambda = MapLambda
