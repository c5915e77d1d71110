/*
 * Builds view animations for the home screen and for scene, accessory and room buttons. Each
 * static method creates and returns a new, unstarted animation, which the caller starts on a view.
 * Every scale and rotation pivots on the view's centre (0.5 relative to self).
 */
package com.milavia.panno.util;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.milavia.panno.MainApp;
import com.milavia.panno.R;

public class AnimUtil {

    public static TranslateAnimation getHomeContentDownAnim(){
        // The distance comes from the dp_200 dimension resource, which getDimension returns
        // already converted to pixels, so it scales with screen density.
        float mTranslateHeight= MainApp.getInstance().getResources().getDimension(R.dimen.dp_200);
        // Moves only along Y, downward by that distance. Fill-after keeps the view drawn at the
        // shifted spot, but only the drawing moves, not the layout bounds.
        TranslateAnimation anim=new TranslateAnimation(0,0,0,mTranslateHeight);
        anim.setDuration(300);
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    public static TranslateAnimation getHomeContentUpAnim(){
        float mTranslateHeight= MainApp.getInstance().getResources().getDimension(R.dimen.dp_200);
        // Uses the same distance negated, so the view slides upward. No interpolator is set here,
        // so the platform default applies.
        TranslateAnimation anim=new TranslateAnimation(0,0,0,-mTranslateHeight);
        anim.setDuration(300);
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * 场景按钮按下动画
     */
    public static ScaleAnimation getHomeSceneOnAnim(){
        // Grows from half size to full size around the centre, and fill-after keeps the full size.
        ScaleAnimation sa = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(300);
        sa.setFillAfter(true);
        return sa;
    }

    /**
     * 场景按钮释放动画
     */
    public static ScaleAnimation getHomeSceneOffAnim(){
        // Mirrors the press animation, shrinking from full size to half size and staying there.
        ScaleAnimation sa = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(300);
        sa.setFillAfter(true);
        return sa;
    }


    /**
     * 场景循环动画
     */
    public static RotateAnimation getSceneCircleAnim(){
        //场景循环动画
        RotateAnimation mCoverCircleAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // With no repeat count set, it plays one 360-degree turn in 300 ms.
        mCoverCircleAnim.setDuration(300);
        return mCoverCircleAnim;
    }

    /**
     * 设备按钮按下动画
     */
    public static ScaleAnimation getAccessoryTouchOnAnim(){
        ScaleAnimation sad = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sad.setDuration(100);
        sad.setFillAfter(true);
        // One repeat in REVERSE mode makes a pulse: 100 ms up to 1.2x, then 100 ms back to 1x. It
        // therefore ends at normal size despite fill-after.
        sad.setRepeatCount(1);
        sad.setRepeatMode(Animation.REVERSE);
        return sad;
    }

    /**
     * 房间列表按钮循环动画
     */
    public static RotateAnimation getRoomCircleAnim(){
        // Makes two full turns (720 degrees) in 1500 ms after a 300 ms delay, at constant speed,
        // so it finishes at 1.8 s.
        RotateAnimation ra=new RotateAnimation(0,720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setStartOffset(300);
        ra.setDuration(1500);
        ra.setInterpolator(new LinearInterpolator());
        return ra;
    }

    /**
     * 房间button按下动画
     */
    public static AnimationSet getRoomTouchOnAnim(){
        // Passing true makes the children share the set's interpolator.
        AnimationSet as=new AnimationSet(true);
        ScaleAnimation sa1=new ScaleAnimation(1, 1.25f, 1, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa1.setDuration(300);
        sa1.setFillAfter(true);
        as.addAnimation(sa1);

        // Starts at 1800 ms, after the first scale ends at 300 ms. Scales in a set multiply, so
        // the view grows to 1.25x, then returns to 1.25 × 0.8 = 1.0 by 2100 ms.
        ScaleAnimation sa2=new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa2.setDuration(300);
        sa2.setStartOffset(1800);
        as.addAnimation(sa2);

        return as;
    }
}
