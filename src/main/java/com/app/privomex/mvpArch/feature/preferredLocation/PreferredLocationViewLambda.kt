package com.app.foodmandu.mvpArch.feature.preferredLocation

typealias PreferredLocationViewLambda = LocationHandler
