/*
 * Implements a one-argument function whose behaviour an integer kind selects. Each branch casts
 * the stored target, and usually the argument, to the type it expects. It then either returns a
 * computed value or performs a side effect and returns Unit. Branches cover notification fetching
 * and link opening, error display, and self-reference-aware element formatting for collections and
 * maps. Others cover an exception-copy check, descriptor building for kotlinx.serialization,
 * Single creation for ActionDispatcher's flatMap path, and adapter or view-holder click
 * forwarding. A target or argument of the wrong type throws ClassCastException at call time.
 */
package dispatch

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackGetImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryViewHolder
import com.helpcrunch.library.repository.remote.helpers.ReadMessagesHandler
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlin.jvm.internal.Ref
import mappers.TokenSubscriber

/**
 * Shared one-argument function; [kind] selects what [target] is and what is done with the argument.
 */
class LambdaDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Fixes kind 8 for a mutex target. The continuation argument is not stored, so only the mutex
     * is kept.
     */
    constructor(red: MutexImpl, suspendCancel: MutexImpl.CancellableContinuationWithOwner) : this(
        red,
        8
    )

    /**
     * Every branch returns, so kinds never fall through into each other. Any unlisted kind,
     * including negatives and values above 21, reaches else and needs a
     * StoreFilterCategoryViewHolder target.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return with(target as OffersNotificationPresenter) {
                    // The string argument and the presenter's disposables container go to the
                    // interactor, and its return value becomes this call's result; kind 3 does the
                    // same for order notifications.
                    return@with interactor.fetchNotifications(p1 as String, compositeDisposable)
                }
            }
            1 -> {
                val fragment = target as OrderNotificationFragment
                val it = p1 as UserNotificationDTO?
                val layoutName = if (it?.link?.layoutName != null) {
                    it.link?.layoutName
                } else ""
                layoutName?.let { viewName ->
                    val supportFrag = (fragment.parentFragment
                            as? NotificationFragment)
                    // Nothing opens when the parent fragment is not a NotificationFragment,
                    // because the safe cast then gives null.
                    supportFrag?.openLink(fragment.context, it?.link, viewName, it?.messageTitle, it?.id)
                }
                return Unit
            }
            2 -> {
                return with(target as OrderNotificationView) {
                    // A null throwable passes a null message to showError.
                    return@with showError((p1 as Throwable?)?.localizedMessage)
                }
            }
            3 -> {
                return with(target as OrderNotificationPresenter) {
                    return@with interactor.fetchNotifications(p1 as String, compositeDisposable)
                }
            }
            4 -> {
                // Replaces a self-reference with a placeholder, so printing a collection that
                // contains itself does not recurse without end.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }
            5 -> {
                // Applies the same guard to both key and value. For example, an entry with key "a"
                // whose value is the map itself renders as "a=(this Map)".
                return with(p1 as Map.Entry<*, *>) {
                    return@with StringBuilder().append(
                        if (key === target as Map<*, *>) "(this Map)" else key.toString()
                    ).append('=')
                        .append(if (value === target as Map<*, *>) "(this Map)" else value.toString())
                        .toString()
                }
            }
            6 -> {
                return with(target as Ref.BooleanRef) {
                    // Only the first null seen while the flag is still false returns false and
                    // sets the flag. Every later call returns true, nulls included. For example,
                    // inputs x, null, null give true, false, true.
                    return@with if (!element && p1 == null) {
                        element = true
                        false
                    } else true
                }
            }
            7 -> {
                // Keeps the derived exception only if it carries the original message.
                return kotlin.runCatching {
                    val result =
                        (target as (Throwable) -> Throwable).invoke(p1 as Throwable)
                    // Also accepted when the derived message equals the original's toString(),
                    // e.g. "java.lang.IllegalStateException: boom". A throw from the target or a
                    // failed cast is caught by runCatching and turns into null.
                    if (p1.message == result.message || result.message == p1.toString()) {
                        result
                    } else null
                }.getOrNull()
            }
            8 -> {
                (target as MutexImpl).d(null)
                return Unit
            }
            9 -> {
                // Gives the builder two named entries, "type" and "value", and then stores a list
                // taken from the target serializer on it. The value entry's name wraps a simple
                // name from the target, so the simple name Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                with(p1 as ClassSerialDescriptorBuilder) {
                    BuiltinSerializersKt.d(String.Companion)
                    ClassSerialDescriptorBuilder.a(
                        p1,
                        "type",
                        StringSerializer.b
                    )
                    ClassSerialDescriptorBuilder.a(
                        p1,
                        "value",
                        SerialDescriptorsKt.e(
                            "kotlinx.serialization.Polymorphic<" + (target as PolymorphicSerializer<*>).a.simpleName
                                    + ">",
                            SerialKind.CONTEXTUAL.a,
                            arrayOf<SerialDescriptor>()
                        )
                    )
                    val list =
                        (target as PolymorphicSerializer<*>).b as List<Annotation>
                    p1.b = list
                }
                return Unit
            }
            10 -> {
                return with(target as SerialDescriptorImpl) {
                    // The argument is an Int index used in two lookups on the descriptor, and the
                    // two texts are joined with ": ". Kind 12 does the same for a plugin-generated
                    // descriptor.
                    return@with f[p1 as Int] + ": " + g[p1].i()
                }
            }
            11 -> {
                (p1 as ClassSerialDescriptorBuilder).b = (target as ObjectSerializer<*>).b
                return Unit
            }
            12 -> {
                return with(target as PluginGeneratedSerialDescriptor) {
                    return@with e[p1 as Int] + ": " + h((p1)).i()
                }
            }
            13 -> {
                // Adds "first", "second" and "third" in that order, each built from a value held
                // by the target triple serializer.
                with(p1 as ClassSerialDescriptorBuilder) {
                    ClassSerialDescriptorBuilder.a(
                        p1,
                        "first",
                        (target as TripleSerializer<*, *, *>).a.a()
                    )
                    ClassSerialDescriptorBuilder.a(
                        p1,
                        "second",
                        (target as TripleSerializer<*, *, *>).b.a()
                    )
                    ClassSerialDescriptorBuilder.a(
                        p1,
                        "third",
                        (target as TripleSerializer<*, *, *>).c.a()
                    )
                }
                return Unit
            }
            14 -> {
                // Reached from ActionDispatcher.run through its kind 10 flatMap. The token becomes
                // a SingleCreate around a TokenSubscriber of kind 2 that holds the repository, the
                // token and the presenter's disposables. No work starts until that Single is
                // subscribed.
                return with(target as OrderHistoryFilterPresenter) {
                    val token = p1 as String
                    val repository = interactor.repository
                    return@with SingleCreate(TokenSubscriber(repository, 2, token, compositeDisposable))
                }
            }
            15 -> {
                return with(target as RestaurantDetailPresenter) {
                    // The string argument is the token for fetchCart, and the presenter's
                    // container is passed along for its disposables.
                    shoppingCartInteractor.repository.fetchCart(p1 as String, compositeDisposable)
                }
            }
            16 -> {
                with(target as CartSubTotalAdapter) {
                    // Ignores the argument and hands the adapter's current items to its listener.
                    listener.invoke(items)
                }
                return Unit
            }
            17 -> {
                with(target as FeedbackGetImagesAdapter) {
                    // The argument must be a non-null Int position, because a null fails at the
                    // cast. Kind 19 behaves the same way for rating images.
                    onImageClick.invoke(p1 as Int)
                }
                return Unit
            }
            18 -> {
                return with(target as ReadMessagesHandler) {
                    // Any exception from the cast or the removal is swallowed, so the result is
                    // Unit either way.
                    try {
                        c.remove(p1 as Int)
                        Unit
                    } catch (e: Exception) {
                        Unit
                    }
                }
            }
            19 -> {
                with(target as VendorRatingImagesAdapter) {
                    onImageClick.invoke(p1 as Int)
                }
                return Unit
            }
            20 -> {
                return with(target as CategoryDetailAdapterNew) {
                    (p1 as GeneralSuccessResponse)
                    notifyDataSetChanged()
                }
            }
            21 -> {
                with(target as StoreFilterBrandListViewHolder) {
                    // Ignores the argument and reads the holder's adapter position at click time.
                    // The stored position is updated before the callback receives it.
                    position = absoluteAdapterPosition
                    onCategoryClick.invoke(category?.categoryId, position)
                }
                return Unit
            }
            else -> {
                with(target as StoreFilterCategoryViewHolder) {
                    // Unlike kind 21, the position comes from the argument and may be null.
                    position = p1 as Int?
                    onCategoryClick.invoke(category?.categoryId, position)
                }
                return Unit
            }
        }
    }


}
