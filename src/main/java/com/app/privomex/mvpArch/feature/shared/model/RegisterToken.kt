package com.app.foodmandu.mvpArch.feature.shared.model

class RegisterToken(val pushToken: String?)
