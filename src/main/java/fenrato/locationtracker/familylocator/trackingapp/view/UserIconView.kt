package fenrato.locationtracker.familylocator.trackingapp.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.tracker.AvatarStyleProvider
import com.bumptech.glide.Glide
import dagger.hilt.android.internal.managers.ViewComponentManager
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import views.ViewInjector

/** A person's avatar: their photo, or the first letter of their name on a circle; injected from its screen's component as Hilt injects a view. */
class UserIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var avatarStyleProvider: AvatarStyleProvider

    val photoView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val initialView = TextView(context).apply {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_user_icon)
        setTextColor(context.getColor(android.R.color.white))
    }

    init {
        if (!isInEditMode) {
            (ViewComponentManager(this, false).generatedComponent() as ViewInjector).injectUserIcon(this)
        }
        addView(initialView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(photoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindUser(user: UserInfo?, type: Int) = setUserInfo(user, type)

    /** Shows [user]'s photo when they have one, else the first letter of their name; [type] is the avatar's style. */
    fun setUserInfo(user: UserInfo?, type: Int) {
        val avatar = user?.avatar
        initialView.text = user?.username?.take(1)?.uppercase().orEmpty()
        if (avatar.isNullOrEmpty()) {
            Glide.with(this).clear(photoView)
            photoView.visibility = GONE
            initialView.visibility = VISIBLE
        } else {
            photoView.visibility = VISIBLE
            initialView.visibility = GONE
            Glide.with(this).load(avatar).circleCrop().into(photoView)
        }
    }
}
