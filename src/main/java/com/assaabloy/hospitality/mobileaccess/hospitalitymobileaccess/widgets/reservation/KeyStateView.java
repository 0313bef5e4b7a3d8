/*
 * Shows one page of a flipper for a reservation's key status and keeps it in step with each
 * update. updateGuestEntity, or the older updateKeyState, refreshes the localized resources, picks
 * a page index through a switch that also fills that page's texts, and flips to the page only when
 * the index is below the child count. On the guest key page the key card can be swung aside to
 * show the common-access rooms, and keyCardMoved records that it is aside so the next refresh
 * snaps it back. On the staff page two stacked access cards slide between the top margins captured
 * at inflate time and a margin of 20, while the hidden flags and per-card clickability change as
 * they slide. onClick handles taps on both pages.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.ui.binding.KeyStateViewBinding;

import app.ui.StringListAdapter;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;

import app.ui.animation.SimpleAnimationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lock.BatteryLevel;
import types.PropertyType;

import app.ui2.GuestType;
import app.ui2.LocaleUtil;
import app.ui2.ScrollStateListener;

import app.model.GuestEntity;
import app.model.KeyState;
import app.lock.LockInfo;

import app.access.model.AccessPointCategory;
import app.access.model.AssignedAccessPoint;

import app.storage.LockInfoStorage;

/**
 * Flipper whose children are the key-state pages. It listens for clicks on the key card, the
 * additional-access label and both staff access cards.
 */
public class KeyStateView extends ViewFlipper implements View.OnClickListener {

    /**
     * Context given at construction, kept for localized resources and for loading the scale
     * animations.
     */
    private Context context;
    /**
     * Created on the first showAccessLists call and reused after that; later calls only swap its
     * items.
     */
    private StringListAdapter mainAccessAdapter;
    private StringListAdapter additionalAccessAdapter;
    /**
     * The layout manager most recently built by createLayoutManager. Each call replaces it, so it
     * does not stay tied to either list.
     */
    private ScrollToggleLayoutManager layoutManager;

    private KeyStateViewBinding binding;
    /**
     * Common-access points kept by the last setAnimationForKeycard. setClickOnCard reads it to
     * decide whether the key card may be tapped.
     */
    private List<AssignedAccessPoint> commonAccessList;
    /**
     * Copy of the names passed to the older keycard path. It is stored but not read here.
     */
    private List<String> assignedAccessNames;
    /**
     * Localized resources used for every text set here. They are fetched again on each update so
     * the text follows the current locale.
     */
    private Resources resources;
    private LockInfoStorage lockInfoStorage;
    /**
     * True after hideAdditionalAccess has finished, false again after revealAdditionalAccess.
     * expandAccessCards and collapseMainAccess use it to reveal the card before moving it.
     */
    boolean additionalAccessHidden;
    /**
     * True after hideMainAccess has finished, false once the scale-up in revealMainAccess ends. It
     * gates the reveal in collapseAdditionalAccess and expandAccessCards.
     */
    boolean mainAccessHidden;
    /**
     * Top margin the main card has in the inflated layout. It is the resting position that the
     * reveal animation grows back to.
     */
    float mainAccessTopMargin;
    /**
     * Top margin the additional card has in the inflated layout. It is used as the target when
     * revealing and as the scale when sliding up.
     */
    float additionalAccessTopMargin;
    /**
     * Full display width in pixels from the system metrics. onClick uses it to work out how far
     * the key card moves sideways.
     */
    int screenWidth;
    /**
     * Offsets that the snap-back in the keycard setup animates from when keyCardMoved is set.
     */
    float keyCardOffsetX;
    float keyCardOffsetY;
    /**
     * Set by moveKeyCardAside and cleared by moveKeyCardBack and by the keycard setup. It tells a
     * later refresh that the card is still pushed aside.
     */
    private boolean keyCardMoved;

    public KeyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Slides the additional card down to its captured margin. When that ends, it fades the main
     * card back in and makes both cards clickable again.
     */
    private void revealAdditionalAccess() {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The Animation runs on the main card's view, but each frame rewrites the
                // additional card's top margin. For a captured margin of 200: t=0 gives 20, t=0.5
                // gives 120, and t=0.9 gives 200. From then on the less-than check stops further
                // writes.
                RelativeLayout.LayoutParams mNewParams = (RelativeLayout.LayoutParams) binding.staffAccess.additionalAccessLayout.getLayoutParams();
                if (mNewParams.topMargin < additionalAccessTopMargin)
                    mNewParams.topMargin = (int) (additionalAccessTopMargin * (interpolatedTime + 0.1f));
                binding.staffAccess.additionalAccessLayout.setLayoutParams(mNewParams);
            }
        };
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Both cards are made unclickable while the card moves, so a second tap cannot
                // start a competing animation.
                setCardsClickable(false, false);
            }

            public void onAnimationEnd(Animation animation) {
                // A non-scrolling manager is used because the card is back in its full stacked
                // position.
                binding.staffAccess.additionalAccessList.setLayoutManager(createLayoutManager(false));
                binding.staffAccess.mainAccessLayout.setVisibility(View.VISIBLE);
                binding.staffAccess.mainAccessLayout.animate().translationY(0).alpha(1)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Both cards are clickable again only after the fade-in has
                                // finished. Only then is the hidden flag cleared, so the flag
                                // never reads "visible" mid-animation.
                                setCardsClickable(true, true);
                                super.onAnimationEnd(animation);
                                binding.staffAccess.mainAccessLayout.setVisibility(View.VISIBLE);
                                additionalAccessHidden = false;
                            }
                        });
            }
        });

        animation.setDuration(500);
        binding.staffAccess.mainAccessLayout.startAnimation(animation);
    }

    /**
     * Grows the main card's top margin back to its captured value, then plays scale_up on the
     * additional card. Both cards become clickable only when that second animation ends.
     */
    private void revealMainAccess() {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                RelativeLayout.LayoutParams mNewParams = (RelativeLayout.LayoutParams) binding.staffAccess.mainAccessLayout.getLayoutParams();
                // Same growth curve as the additional-card reveal. For a captured margin of 150,
                // t=0.5 gives 90 and t=0.9 gives 150, after which the margin is left alone.
                if (mNewParams.topMargin < mainAccessTopMargin)
                    mNewParams.topMargin = (int) (mainAccessTopMargin * (interpolatedTime + 0.1f));
                binding.staffAccess.mainAccessLayout.setLayoutParams(mNewParams);
            }
        };
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setCardsClickable(false, false);
            }

            public void onAnimationEnd(Animation animation) {
                binding.staffAccess.mainAccessList.setLayoutManager(createLayoutManager(false));
                // The scale-up on the additional card undoes the scale_down played by
                // hideMainAccess.
                Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_up);
                binding.staffAccess.additionalAccessLayout.startAnimation(mAnimation);
                mAnimation.setAnimationListener(new SimpleAnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        setCardsClickable(true, true);
                        mainAccessHidden = false;
                    }
                });
            }
        });
        animation.setDuration(500);
        binding.staffAccess.mainAccessLayout.startAnimation(animation);
    }

    /**
     * Fades the main card to transparent and removes it from layout. It then slides the additional
     * card up toward the top, leaving only the additional card clickable and its list scrollable.
     */
    private void hideAdditionalAccess() {
        binding.staffAccess.mainAccessLayout.setVisibility(View.VISIBLE);
        binding.staffAccess.mainAccessLayout.animate().translationY(0).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setCardsClickable(false, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.staffAccess.mainAccessLayout.setVisibility(View.GONE);
                Animation animation2 = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        RelativeLayout.LayoutParams mNewParams = (RelativeLayout.LayoutParams) binding.staffAccess.additionalAccessLayout.getLayoutParams();
                        // The margin shrinks as captured margin × (1 − t) until it is no longer
                        // above 20. For 200 that is 100 at t=0.5 and 20 at t=0.9, where it stops.
                        // That floor matches the margin used by the collapse methods.
                        if (mNewParams.topMargin > 20) {
                            mNewParams.topMargin = (int) (additionalAccessTopMargin * (1.0f - interpolatedTime));
                        }
                        binding.staffAccess.additionalAccessLayout.setLayoutParams(mNewParams);
                    }
                };
                animation2.setAnimationListener(new SimpleAnimationListener() {
                    public void onAnimationEnd(Animation animation2) {
                        // Scrolling is enabled because the card now sits at the top with room for
                        // its whole list.
                        binding.staffAccess.additionalAccessList.setLayoutManager(createLayoutManager(true));
                        // Only the additional card stays tappable; tapping it again runs the
                        // reveal.
                        setCardsClickable(false, true);
                        additionalAccessHidden = true;
                    }
                });

                animation2.setDuration(500);
                binding.staffAccess.additionalAccessLayout.startAnimation(animation2);
            }
        });
    }

    /**
     * Plays scale_down on the additional card, then slides the main card up to the top. At the end
     * the main card is tappable and scrollable and the additional card is not.
     */
    private void hideMainAccess() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_down);
        binding.staffAccess.additionalAccessLayout.startAnimation(animation);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setCardsClickable(false, false);
            }

            public void onAnimationEnd(Animation animation) {
                Animation animation2 = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        RelativeLayout.LayoutParams mNewParams = (RelativeLayout.LayoutParams) binding.staffAccess.mainAccessLayout.getLayoutParams();

                        // Same shrinking curve as the additional-card hide, stopping once the
                        // margin is 20 or less.
                        if (mNewParams.topMargin > 20) {
                            mNewParams.topMargin = (int) (mainAccessTopMargin * (1.0f - interpolatedTime));
                        }
                        binding.staffAccess.mainAccessLayout.setLayoutParams(mNewParams);
                    }
                };
                animation2.setAnimationListener(new SimpleAnimationListener() {
                    public void onAnimationEnd(Animation animation2) {
                        setCardsClickable(true, false);
                        binding.staffAccess.mainAccessList.setLayoutManager(createLayoutManager(true));
                        mainAccessHidden = true;
                    }
                });
                animation2.setDuration(500);
                binding.staffAccess.mainAccessLayout.startAnimation(animation2);

            }
        });
    }

    /**
     * Fills the page for the given guest entity state and returns the child index to show. The
     * indices are 0 for the guest key page, 1 for waiting, 3 for the error page and 5 for the
     * deactivated key page. The one exception is a non-guest KEY_ISSUED, which returns −1; a
     * flipper turns a negative index into its last child.
     */
    private int showGuestEntity(GuestEntity guestEntity, String roomNumber, List<AssignedAccessPoint> assignedAccess, LockInfo lockInfo, String deviceId, GuestType guestType, List<String> additional) {
        // Starts at 3, so any case that does not set an index, such as KEY_REVOKED, shows the
        // error page.
        int displayedChild = 3;
        switch (guestEntity) {
            case KEY_ISSUED:
                if (guestType == GuestType.GUEST) {
                    if (roomNumber != null) {
                        // The room number is also written to the deactivated page, so that page is
                        // already filled if a later state switches to it.
                        setRoomNumberDeactivated(roomNumber);
                    }
                    if (roomNumber != null) {
                        setRoomNumberText(roomNumber);
                    }
                    // The battery row stays hidden, from the caller's reset, when no lock info is
                    // known.
                    if (lockInfo != null)
                        updateBattery(lockInfo.getLockId(), deviceId);
                    setAnimationForKeycard(assignedAccess);
                    displayedChild = 0;
                    break;
                } else {
                    // Non-guests get −1. It passes the caller's bound check and ends up as the
                    // last flipper child.
                    displayedChild = -1;
                    break;
                }
            case WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY:
            case WAITING_FOR_BACKEND_TO_ISSUE_KEY:
                displayedChild = 1;
                binding.waitingForKey.infoText.setText(resources.getString(R.string.room_ready_info_without_check_in));
                break;
            case KEY_REVOKED:
                binding.keyError.detailText.setText(resources.getString(R.string.key_revoked_detail_info));
                break;
            case NOT_READY_FOR_KEY_ISSUING:
                // Uses the waiting page with a message that no access point has been allocated
                // yet.
                showAccessPointNotAllocated();
                displayedChild = 1;
                break;
            case WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY_IN_PERSON:
                binding.waitingForKey.infoText.setText(resources.getString(R.string.room_ready_info_with_check_in));
                displayedChild = 1;
                break;
            case WAITING_FOR_FRONT_DESK_TO_REISSUE_KEY_IN_PERSON:
                // show instructions of what to do
                binding.deactivatedKey.roomTitle.setText(resources.getText(R.string.room));
                binding.deactivatedKey.instructionDetail.setText(resources.getText(R.string.deactive_key_instruction_detail));
                if (roomNumber != null) {
                    setRoomNumberDeactivated(roomNumber);
                }
                displayedChild = 5;
                break;
            default:
                showIssueKeyError();
                displayedChild = 3;
                break;
        }
        return displayedChild;
    }

    /**
     * Older mapping from KeyState to a page index, still reached through updateKeyState. Its
     * default index is 4, which a non-guest KEY_ARRIVED keeps after the staff access lists are
     * filled.
     */
    @Deprecated
    private int showKeyState(KeyState keyState, String roomNumber, List<String> nameSet, boolean physicalCheckInAllowed, LockInfo lockInfo, String deviceId, GuestType guestType, List<String> additional) {
        int displayedChild = 4;
        switch (keyState) {
            case KEY_AWAITING:
                setPhysicalCheckInText(physicalCheckInAllowed);
                displayedChild = 1;
                break;
            case KEY_ARRIVED:
                if (guestType == GuestType.GUEST) {
                    if (roomNumber != null) {
                        setRoomNumberText(roomNumber);
                    }
                    if (lockInfo != null)
                        updateBattery(lockInfo.getLockId(), deviceId);
                    setAnimationForKeycardAssignment(nameSet);
                    displayedChild = 0;
                } else {
                    // Argument order matters: the list called additional is shown as main access
                    // and nameSet as additional access.
                    showAccessLists(additional, nameSet);
                }
                break;
            case KEY_REVOKED:
                displayedChild = 3;
                // setRevokedText only writes the text for KEY_REVOKED, which is always the case in
                // this branch.
                setRevokedText(keyState);
                break;
            case WITHOUT_ACCESS_POINT:
                showAccessPointNotAllocated();
                displayedChild = 1;
                break;
            case CHECKED_IN_ON_OTHER_DEVICE:
                setWarningText(keyState);
                displayedChild = 2;
                break;
            default:
                showIssueKeyError();
                displayedChild = 3;
                break;

        }

        return displayedChild;

    }

    /**
     * Builds a wrapping flex layout manager with fixed numeric flex settings and the given scroll
     * switch. A new one is built on every call because a RecyclerView layout manager cannot be
     * attached to two lists at once.
     */
    private FlexboxLayoutManager createLayoutManager(boolean enableScroll) {
        // create layout manager for recycler view
        layoutManager = new ScrollToggleLayoutManager(getContext());
        layoutManager.setScrollEnabled(enableScroll);
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setAlignItems(2);
        layoutManager.setJustifyContent(2);

        return layoutManager;
    }

    /**
     * Inflates the pages into this flipper, shows the first page, and captures the two staff card
     * margins as animation targets. It also sets the static texts. The margins must be read after
     * inflation, before any animation changes them.
     */
    private void init(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.context = context;

        lockInfoStorage = LockInfoStorage.getInstance(context);

        binding = KeyStateViewBinding.inflate(LayoutInflater.from(context), this);

        // Starts on the first child until an update chooses another.
        setDisplayedChild(0);

        // get screen width
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        // get localized texts
        resources = LocaleUtil.getLocalizedResources(this.context);

        // get position for animation for access lists
        mainAccessTopMargin = ((RelativeLayout.LayoutParams) binding.staffAccess.mainAccessLayout.getLayoutParams()).topMargin;
        // These captured values are the only record of the cards' resting positions. The
        // animations and expandAccessCards restore them from here.
        additionalAccessTopMargin = ((RelativeLayout.LayoutParams) binding.staffAccess.additionalAccessLayout.getLayoutParams()).topMargin;

        // Both lists report scroll state through the shared listener type.
        binding.staffAccess.mainAccessList.addOnScrollListener(new ScrollStateListener());
        binding.staffAccess.additionalAccessList.addOnScrollListener(new ScrollStateListener());

        // set texts
        binding.guestKey.unlockInstruction.setText(resources.getText(R.string.unlock_instruction));
        binding.guestKey.roomTitle.setText(resources.getText(R.string.room));
        binding.staffAccess.additionalAccessTitle.setText(resources.getText(R.string.staff_keycard_additional_access_title));
        binding.staffAccess.mainAccessTitle.setText(resources.getText(R.string.staff_keycard_main_access_title));
        binding.guestKey.batteryTitle.setText(resources.getText(R.string.lock_battery_title));
        binding.guestKey.additionalAccess.setText(resources.getText(R.string.additional_access));
    }

    /**
     * Sorts both name lists in place, so the caller's lists are reordered and must be mutable. It
     * then arranges the cards by which lists are empty and loads the lists into their adapters.
     */
    private void showAccessLists(List<String> assignedMainAccess, List<String> assignedAdditionalAccess) {
        // sort access lists
        Collections.sort(assignedMainAccess);
        Collections.sort(assignedAdditionalAccess);

        // at this time access lists should be visible so set on click listener
        binding.staffAccess.mainAccessLayout.setClickable(true);
        binding.staffAccess.additionalAccessLayout.setClickable(true);

        binding.staffAccess.mainAccessLayout.setOnClickListener(this);
        binding.staffAccess.additionalAccessLayout.setOnClickListener(this);

        // hide first the one with no assignments
        updateAccessVisibility(assignedMainAccess, assignedAdditionalAccess);

        // update list views from recycle views with adapters
        if (mainAccessAdapter == null) {
            mainAccessAdapter = new StringListAdapter(assignedMainAccess, R.layout.main_access_item_view);
            binding.staffAccess.mainAccessList.setAdapter(mainAccessAdapter);
        } else {
            mainAccessAdapter.setItems(assignedMainAccess);
            mainAccessAdapter.notifyDataSetChanged();
        }

        if (additionalAccessAdapter == null) {
            additionalAccessAdapter = new StringListAdapter(assignedAdditionalAccess, R.layout.additional_access_item_view);
            binding.staffAccess.additionalAccessList.setAdapter(additionalAccessAdapter);
        } else {
            additionalAccessAdapter.setItems(assignedAdditionalAccess);
            additionalAccessAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the stored battery level for this lock on this device. The battery row is shown,
     * with a matching icon, only when the constant comparison holds and the stored level is
     * present and not GOOD; otherwise the row is made invisible.
     */
    private void updateBattery(String lockId, String deviceId) {
        String batteryLevel = lockInfoStorage.getBatteryLevel(lockId, deviceId);
        if ("HOTEL".equals(PropertyType.STUDENT_LIVING.toString())) {
            if (batteryLevel != null && !batteryLevel.equalsIgnoreCase(BatteryLevel.GOOD.name())) {
                setBatteryLayoutVisibilty(View.VISIBLE);
                setBatteryImageView(batteryLevel);
            } else {
                setBatteryLayoutVisibilty(View.INVISIBLE);
            }
        } else {
            setBatteryLayoutVisibilty(View.INVISIBLE);
        }
    }

    /**
     * The first flag sets the main card's clickability and the second sets the additional card's.
     */
    private void setCardsClickable(boolean cardClick, boolean additionalCardClick) {
        binding.staffAccess.mainAccessLayout.setClickable(cardClick);
        binding.staffAccess.additionalAccessLayout.setClickable(additionalCardClick);
    }

    /**
     * Sets the error page text; the caller chooses the page.
     */
    private void showIssueKeyError() {
        binding.keyError.detailText.setText(resources.getString(R.string.error_in_issue_key));
    }

    /**
     * When a list is empty, its card is removed and the other card is collapsed to the top with
     * scrolling on. When both lists are empty, both cards are gone and both collapse steps still
     * run. When both have entries, the cards go back to their stacked layout.
     */
    private void updateAccessVisibility(List<String> assignedMainAccess,
                                        List<String> assignedAdditionalAccess) {
        if (assignedMainAccess.isEmpty() || assignedAdditionalAccess.isEmpty()) {
            /// hide view with no access
            if (assignedMainAccess.isEmpty()) {
                binding.staffAccess.mainAccessLayout.setVisibility(View.GONE);
                collapseAdditionalAccess();
            }
            if (assignedAdditionalAccess.isEmpty()) {
                binding.staffAccess.additionalAccessLayout.setVisibility(View.GONE);
                collapseMainAccess();
            }
        } else {
            binding.staffAccess.mainAccessLayout.setVisibility(View.VISIBLE);
            binding.staffAccess.additionalAccessLayout.setVisibility(View.VISIBLE);
            binding.staffAccess.mainAccessLayout.setClickable(true);
            binding.staffAccess.additionalAccessLayout.setClickable(true);
            expandAccessCards();
        }
    }

    /**
     * Keeps only the common access points and stores them. It shows the label with a singular or
     * plural title and the joined names, or hides the label and detaches click handling when there
     * are none. If the card was left aside, it snaps back.
     */
    private void setAnimationForKeycard(List<AssignedAccessPoint> assignedAccessPoints) {
        List<AssignedAccessPoint> commonAccesses = new ArrayList<>();

        if (assignedAccessPoints != null)
            for (AssignedAccessPoint accessPoint : assignedAccessPoints) {
                // A point with no category is counted as common, just like one whose door category
                // matches the common-access category.
                if (accessPoint.getCategory() == null) {
                    commonAccesses.add(accessPoint);
                } else {
                    if (accessPoint.getCategory().getDoorCategory().equals(AccessPointCategory.COMMONACCESSPOINT.getDoorCategory())) {
                        commonAccesses.add(accessPoint);
                    }
                }
            }

        commonAccessList = commonAccesses;

        if (commonAccesses.isEmpty()) {
            binding.guestKey.additionalAccess.setVisibility(View.GONE);
            // With nothing to reveal, tapping the card does nothing.
            binding.guestKey.keyCardLayout.setOnClickListener(null);
            binding.guestKey.additionalAccess.setOnClickListener(null);
        } else {
            binding.guestKey.additionalAccess.setVisibility(View.VISIBLE);
            // Exactly one point gets the singular title; two or more get the plural title.
            if (commonAccesses.size() == 1) {
                binding.guestKey.commonAccess.title.setText(resources.getString(R.string.common_access_title));
            } else {
                binding.guestKey.commonAccess.title.setText(resources.getString(R.string.common_accesses_title));
            }
            setCommonRooms(commonAccesses);
        }
        if (keyCardMoved) {
            // A 10 ms animation returns the card from its stored offsets and a 10° tilt to rest.
            // This is effectively instant, so a refreshed page never starts with the card pushed
            // aside.
            ObjectAnimator animationX = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationX", keyCardOffsetX, 0);
            ObjectAnimator animationY = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationY", keyCardOffsetY, 0);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "rotation", 10f, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(10);
            animatorSet.playTogether(animationX, animationY, rotation);
            animatorSet.start();
        }
        keyCardMoved = false;
    }

    /**
     * Same as setAnimationForKeycard but for plain names, with the list copied before use. A null
     * or empty list hides the label.
     */
    private void setAnimationForKeycardAssignment(List<String> assignedAccessPoints) {
        assignedAccessNames = assignedAccessPoints == null ? null : new ArrayList<>(assignedAccessPoints);
        if (assignedAccessPoints == null || assignedAccessPoints.isEmpty()) {
            binding.guestKey.additionalAccess.setVisibility(View.GONE);
            binding.guestKey.keyCardLayout.setOnClickListener(null);
            binding.guestKey.additionalAccess.setOnClickListener(null);
        } else {
            binding.guestKey.additionalAccess.setVisibility(View.VISIBLE);
            if (assignedAccessPoints.size() == 1) {
                binding.guestKey.commonAccess.title.setText(resources.getString(R.string.common_access_title));
            } else {
                binding.guestKey.commonAccess.title.setText(resources.getString(R.string.common_accesses_title));
            }
            setCommonRoomsAssignment(assignedAccessPoints);
        }
        if (keyCardMoved) {
            ObjectAnimator animationX = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationX", keyCardOffsetX, 0);
            ObjectAnimator animationY = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationY", keyCardOffsetY, 0);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "rotation", 10f, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(10);
            animatorSet.playTogether(animationX, animationY, rotation);
            animatorSet.start();
        }
        keyCardMoved = false;
    }

    /**
     * Picks the icon for WARNING or CRITICAL, ignoring case. Any other value leaves the current
     * icon unchanged.
     */
    private void setBatteryImageView(String batteryLevel) {

        if (batteryLevel.equalsIgnoreCase(BatteryLevel.WARNING.name())) {
            binding.guestKey.batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.warning_battery_icon));
        } else if (batteryLevel.equalsIgnoreCase(BatteryLevel.CRITICAL.name())) {
            binding.guestKey.batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.critical_battery_icon));
        }
    }

    private void setBatteryLayoutVisibilty(int visibilty) {
        binding.guestKey.batteryLayout.setVisibility(visibilty);
    }

    /**
     * Joins the point names with a comma and a space, for example Gym and Pool become "Gym, Pool".
     */
    private void setCommonRooms(List<AssignedAccessPoint> assignedAccessPoints) {
        String roomString = "";
        for (AssignedAccessPoint accessPoint : assignedAccessPoints) {
            if (roomString.isEmpty()) {
                roomString = accessPoint.getName();
            } else {
                roomString += ", " + accessPoint.getName();
            }
        }
        binding.guestKey.commonAccess.rooms.setText(roomString);
    }

    /**
     * Starts from the first name, so the list must not be empty. The only caller checks that
     * first.
     */
    private void setCommonRoomsAssignment(List<String> assignedAccessPoints) {
        String roomString = assignedAccessPoints.get(0);
        for (int i = 1; i < assignedAccessPoints.size(); i++) {
            roomString += ", " + assignedAccessPoints.get(i);
        }
        binding.guestKey.commonAccess.rooms.setText(roomString);
    }

    /**
     * Chooses between the waiting-page message for in-person check-in and the one without it.
     */
    private void setPhysicalCheckInText(boolean physicalCheckInAllowed) {
        if (physicalCheckInAllowed) {
            binding.waitingForKey.infoText.setText(resources.getString(R.string.room_ready_info_with_check_in));
        } else {
            binding.waitingForKey.infoText.setText(resources.getString(R.string.room_ready_info_without_check_in));
        }
    }

    private void setRevokedText(KeyState keyState) {
        if (keyState == KeyState.KEY_REVOKED) {
            binding.keyError.detailText.setText(resources.getString(R.string.key_revoked_detail_info));
        }
    }

    /**
     * Room numbers longer than 10 characters use 20 dip text and shorter ones use 36 dip. For
     * example, "1204" gets 36 dip and a 14-character label gets 20 dip.
     */
    private void setRoomNumberDeactivated(String roomNumber) {
        if (roomNumber.length() > 10)
            binding.deactivatedKey.roomNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        else
            binding.deactivatedKey.roomNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        binding.deactivatedKey.roomNumber.setText(roomNumber);
    }

    /**
     * Same size rule as the deactivated page, applied to the guest key page.
     */
    private void setRoomNumberText(String roomNumber) {
        if (roomNumber.length() > 10)
            binding.guestKey.roomNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        else
            binding.guestKey.roomNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        binding.guestKey.roomNumber.setText(roomNumber);
    }

    /**
     * Writes the warning text only for CHECKED_IN_ON_OTHER_DEVICE, the only state its caller
     * passes.
     */
    private void setWarningText(KeyState keyState) {
        if (keyState == KeyState.CHECKED_IN_ON_OTHER_DEVICE) {
            binding.warning.warningText.setText(resources.getString(R.string.room_ready_info_with_check_in));
        }
    }


    private void showAccessPointNotAllocated() {
        // Resources are reloaded here even though the update methods have already refreshed them.
        resources = LocaleUtil.getLocalizedResources(context);
        binding.waitingForKey.infoText.setText(resources.getString(R.string.access_point_not_allocated_info));
    }

    /**
     * Used when the main list is empty. It pins the additional card at a top margin of 20,
     * unclickable and scrollable, first revealing the main card if it had been hidden.
     */
    private void collapseAdditionalAccess() {
        if (mainAccessHidden) {
            // if it hidden then it won't be visible for collapsing
            revealMainAccess();
        }

        // Forced visible because the card may be the only one left on screen.
        binding.staffAccess.additionalAccessLayout.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams mNewParams = (RelativeLayout.LayoutParams) binding.staffAccess.additionalAccessLayout.getLayoutParams();

        mNewParams.topMargin = 20;

        binding.staffAccess.additionalAccessLayout.setClickable(false);
        binding.staffAccess.additionalAccessLayout.setLayoutParams(mNewParams);
        binding.staffAccess.additionalAccessList.setLayoutManager(createLayoutManager(true));
    }

    /**
     * Used when both lists have entries. A hidden card is revealed by animation; otherwise both
     * cards are put straight back at their captured margins.
     */
    private void expandAccessCards() {
        if (additionalAccessHidden) {
            // if it hidden then it won't be visible for expanding
            revealAdditionalAccess();
        } else if (mainAccessHidden) {
            // if it hidden then it won't be visible for expanding
            revealMainAccess();
        } else {
            // resume to  state before hiding
            binding.staffAccess.mainAccessLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams mNewParams = (RelativeLayout.LayoutParams) binding.staffAccess.mainAccessLayout.getLayoutParams();
            // return top margin before moving down
            mNewParams.topMargin = (int) mainAccessTopMargin;
            binding.staffAccess.mainAccessLayout.setLayoutParams(mNewParams);

            binding.staffAccess.mainAccessLayout.setClickable(true);
            binding.staffAccess.mainAccessList.setLayoutManager(createLayoutManager(false));

            binding.staffAccess.additionalAccessLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.staffAccess.additionalAccessLayout.getLayoutParams();
            // return top margin before moving down
            layoutParams.topMargin = (int) additionalAccessTopMargin;
            // The additional card is inset 30 pixels on each side of the main card's margins. For
            // main margins of 16 that gives 46, so it shows as a narrower card behind.
            int horizontalMoving = 30;
            layoutParams.leftMargin = mNewParams.leftMargin + horizontalMoving;
            layoutParams.rightMargin = mNewParams.rightMargin + horizontalMoving;

            binding.staffAccess.additionalAccessLayout.setClickable(true);
            binding.staffAccess.additionalAccessLayout.setLayoutParams(layoutParams);
            binding.staffAccess.additionalAccessList.setLayoutManager(createLayoutManager(false));
        }
    }

    /**
     * Used when the additional list is empty. It pins the main card at a top margin of 20,
     * unclickable and scrollable, first revealing the additional card if it had been hidden.
     */
    private void collapseMainAccess() {
        if (additionalAccessHidden) {
            // if it hidden then it won't be visible for collapsing
            revealAdditionalAccess();
        }

        binding.staffAccess.mainAccessLayout.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams mNewParams = (RelativeLayout.LayoutParams) binding.staffAccess.mainAccessLayout.getLayoutParams();

        // change top margin before moving main card
        mNewParams.topMargin = 20;

        binding.staffAccess.mainAccessLayout.setClickable(false);
        binding.staffAccess.mainAccessList.setLayoutManager(createLayoutManager(true));

        binding.staffAccess.mainAccessLayout.setLayoutParams(mNewParams);
    }

    /**
     * Swings the key card from rest to the given offset and angle over 400 ms with an overshoot.
     * It marks the card as moved so the next refresh snaps it back.
     */
    public void moveKeyCardAside(final int x, final int y, final float angle, final boolean hideKey) {
        keyCardMoved = true;
        // animate key card
        ObjectAnimator animationX = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationX", 0, x);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationY", 0, y);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "rotation", 0f, angle);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(animationX, animationY, rotation);

        animatorSet.addListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // With hideKey set, taps are detached during the swing so a second tap cannot
                // start the reverse motion mid-flight. They are reattached when it ends.
                if (hideKey) {
                    binding.guestKey.keyCardLayout.setOnClickListener(null);
                    binding.guestKey.additionalAccess.setOnClickListener(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideKey) {
                    binding.guestKey.keyCardLayout.setOnClickListener(KeyStateView.this);
                    binding.guestKey.additionalAccess.setOnClickListener(KeyStateView.this);
                }
            }
        });

        animatorSet.start();
    }

    /**
     * Returns the key card from the given offset and angle to rest over the given duration and
     * clears the moved flag. At the end the click handlers are always reattached, whatever hideKey
     * is.
     */
    public void moveKeyCardBack(final int x, final int y, final float angle, final boolean hideKey, final int duration){
        keyCardMoved = false;
        ObjectAnimator animationX = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationX", x, 0);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "translationY", y, 0);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.guestKey.keyCard, "rotation", angle, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(animationX, animationY, rotation);

        animatorSet.addListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (hideKey) {
                    binding.guestKey.keyCardLayout.setOnClickListener(null);
                    binding.guestKey.additionalAccess.setOnClickListener(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.guestKey.keyCardLayout.setOnClickListener(KeyStateView.this);
                binding.guestKey.additionalAccess.setOnClickListener(KeyStateView.this);
            }
        });

        animatorSet.start();
    }

    /**
     * Every click toggles the key card, whichever view was tapped. It moves aside when its left
     * edge is less than half its width from the parent's left, and back otherwise. A tap on a
     * staff card then also runs that card's hide or reveal.
     */
    @Override
    public void onClick(View v) {
        if (binding.guestKey.keyCard.getX() < binding.guestKey.keyCard.getWidth() / 2) {
            Analytics.track(TrackingEvent.SHOW_ADDITIONAL_ACCESS);
            // For a screen 1080 wide and a card 600 wide, x is (1080 − 600) / 2 + 300 = 540. That
            // pushes the card half off the right edge, 60 pixels down, tilted 10°.
            moveKeyCardAside((screenWidth - binding.guestKey.keyCard.getWidth()) / 2 + binding.guestKey.keyCard.getWidth() / 2, 60, 10f, true);
        } else {
            Analytics.track(TrackingEvent.HIDE_ADDITIONAL_ACCESS);
            moveKeyCardBack((screenWidth - binding.guestKey.keyCard.getWidth()) / 2 + binding.guestKey.keyCard.getWidth() / 2, 60, 10f, true, 400);
        }
        if (v == findViewById(R.id.mainAccessLayout)) {
            // A main card below the additional card is in its stacked position, so it is hidden.
            // Otherwise it is revealed.
            if (binding.staffAccess.mainAccessLayout.getY() > binding.staffAccess.additionalAccessLayout.getY()) {
                hideMainAccess();
            } else {
                revealMainAccess();
            }
        }
        if (v == findViewById(R.id.additionalAccessLayout)) {
            // An additional card more than 50 pixels down is still stacked, so it is hidden. One
            // near the top has been collapsed and is revealed.
            if (binding.staffAccess.additionalAccessLayout.getY() > 50) {
                hideAdditionalAccess();
            } else {
                revealAdditionalAccess();
            }
        }
    }

    /**
     * Attaches click handling to the key card and label only when asked and when the last keycard
     * setup found common access points. In every other case it detaches them.
     */
    public void setClickOnCard(boolean animateKey) {
        if (animateKey) {
            if (commonAccessList != null && !commonAccessList.isEmpty()) {
                binding.guestKey.keyCardLayout.setOnClickListener(this);
                binding.guestKey.additionalAccess.setOnClickListener(this);
            } else {
                binding.guestKey.keyCardLayout.setOnClickListener(null);
                binding.guestKey.additionalAccess.setOnClickListener(null);
            }
        } else {
            binding.guestKey.keyCardLayout.setOnClickListener(null);
            binding.guestKey.additionalAccess.setOnClickListener(null);
        }
    }

    /**
     * Main entry for refreshing the page. It reloads localized resources, hides the battery row,
     * fills the page for the state, and flips to the returned index if it is below the child
     * count.
     */
    public void updateGuestEntity(GuestEntity guestEntity, String roomNumber, List<AssignedAccessPoint> assignedAccessPoints, LockInfo lockInfo, String deviceId, GuestType guestType, List<String> additionalEntity) {
        //set localisation
        resources = LocaleUtil.getLocalizedResources(context);
        // The battery row is reset on every update, so only a KEY_ISSUED guest with lock info can
        // show it again.
        setBatteryLayoutVisibilty(View.GONE);

        int displayedChild = showGuestEntity(guestEntity, roomNumber, assignedAccessPoints, lockInfo, deviceId, guestType, additionalEntity);

        // Indices at or beyond the child count are ignored, so the current page stays. Negative
        // indices pass this check.
        if (displayedChild < getChildCount())
            setDisplayedChild(displayedChild);
    }

    /**
     * Older entry point with the same flow as updateGuestEntity, driven by KeyState and the
     * physical check-in flag.
     */
    public void updateKeyState(KeyState keyState, String roomNumber, List<String> nameSet, boolean physicalCheckInAllowed, LockInfo lockInfo, String deviceId, GuestType guestType, List<String> additional) {
        //set localisation
        resources = LocaleUtil.getLocalizedResources(context);
        setBatteryLayoutVisibilty(View.GONE);

        int displayedChild = showKeyState(keyState, roomNumber, nameSet, physicalCheckInAllowed, lockInfo, deviceId, guestType, additional);

        if (displayedChild < getChildCount())
            setDisplayedChild(displayedChild);
    }

    /**
     * Flex layout manager whose vertical scrolling can be switched off. Collapsed cards get
     * scrolling and stacked cards do not.
     */
    class ScrollToggleLayoutManager extends FlexboxLayoutManager {

        boolean scrollEnabled;

        ScrollToggleLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // enable or disable scroll based on case
            if (scrollEnabled) {
                return super.canScrollVertically();
            }
            return false;
        }

        /**
         * Takes effect the next time the list asks whether it can scroll. The callers set it
         * before attaching the manager.
         */
        void setScrollEnabled(boolean flag) {
            scrollEnabled = flag;
        }
    }
}
