/*
 * Shows two optional sections in one list: guest check-in records under a header, and staff
 * assignments under a localized staff-access header. It builds the section list from the two
 * collections and answers the position queries of SectionedAdapter from it. It also wires each
 * row's touch and click so a click reaches the listener along with the last touch event. After
 * setData or setHeaderTypes, the caller must call rebuildSections and then notify the adapter for
 * changes to show.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.model.ItemCollection;
import app.model.RecordList;
import app.roomlist.BaseViewHolder;
import app.roomlist.RoomListItemType;
import app.roomlist.TextViewHolder;
import app.roomlist.ViewHolderFactory;
import app.ui2.LocaleUtil;
import app.ui2.SafeClickListener;
import app.model.AssignmentEntity;
import app.model.CheckInRecord;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ReservationAdapter extends SectionedAdapter<BaseViewHolder<String>, BaseViewHolder<CheckInRecord>,
        BaseViewHolder<AssignmentEntity>> {

    // View tag key under which the last touch event of an item is stored.
    private static final int tagKey = -996879695;

    /**
     * Optional; clicks are ignored while it is null.
     */
    private ReservationListener listener;
    /**
     * Group index equals index in this list; it is refilled only by rebuildSections.
     */
    private final List<Section> sections = new ArrayList<>();
    private final Context context;
    private ItemCollection guestItems;
    private RecordList staffItems;
    /**
     * The header types' codes become the section types, which then serve as the child view type of
     * every row in that section.
     */
    private RoomListItemType guestHeaderType;
    private RoomListItemType staffHeaderType;

    /**
     * SneakyThrows lets any checked exception from clone() propagate without a throws clause.
     */
    @SneakyThrows
    public ReservationAdapter(Context context, ItemCollection guestItems, RecordList staffItems, RoomListItemType guestHeaderType, RoomListItemType staffHeaderType) {
        this.context = context;
        // The guest collection is stored as the result of clone(), while staffItems is kept as
        // passed. Sorting in rebuildSections then works on the stored objects.
        this.guestItems = (ItemCollection) guestItems.clone();
        this.staffItems = staffItems;
        this.guestHeaderType = guestHeaderType;
        this.staffHeaderType = staffHeaderType;
        // Sections are built once here, so the adapter has groups before the list first asks for
        // counts.
        rebuildSections();
    }

    public void setListener(ReservationListener listener) {
        this.listener = listener;
    }

    public void setHeaderTypes(RoomListItemType guestHeaderType, RoomListItemType staffHeaderType) {
        this.guestHeaderType = guestHeaderType;
        this.staffHeaderType = staffHeaderType;
    }

    @SneakyThrows
    public void setData(ItemCollection guestItems, RecordList staffItems) {
        this.guestItems = (ItemCollection) guestItems.clone();
        this.staffItems = staffItems;
    }

    public void rebuildSections() {
        Resources res = LocaleUtil.getLocalizedResources(context);
        // Sorting happens before copying into sections, so rows appear in status order for guests
        // and in RecordList's own sort order for staff.
        guestItems.sortByStatus();
        staffItems.sort();
        sections.clear();

        // An empty collection yields no section, so group 0 may be the staff section, or there may
        // be no groups at all.
        if (!guestItems.isEmpty()) {
            Section<CheckInRecord> section = new Section<>
                    (guestHeaderType.code, null, guestItems);
            sections.add(section);
        }
        if (!staffItems.isEmpty()) {
            Section<AssignmentEntity> section = new Section<>
                    (staffHeaderType.code, res.getString(R.string.staff_access_header), staffItems.toList());
            sections.add(section);
        }
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildCount(int groupPos) {
        return getSectionItems(groupPos).size();
    }

    @Override
    public int getGroupId(int groupPos) {
        // Java string concatenation turns a null title into the text null, so the guest group at
        // index 0 gets the id of "null0".hashCode(). Appending the index keeps equal titles at
        // different positions apart.
        return (getSectionTitle(groupPos) + groupPos).hashCode();
    }

    @Override
    public int getChildViewType(int groupPos, int childPos) {
        // Every row of a section shares the section's type, which decides which holder factory
        // path is used.
        return getSection(groupPos).type;
    }

    @Override
    public int getChildId(int groupPos, int childPos) {
        Object item = getSectionItems(groupPos).get(childPos);
        if (item instanceof CheckInRecord) {
            // Check-in rows use the hash of their id, so a row keeps its id across rebuilds while
            // its id stays the same. Other rows fall back to the object's own hashCode.
            return ((CheckInRecord) item).getId().hashCode();
        }
        return item.hashCode();
    }

    @Override
    public boolean isAssignmentGroup(int groupPos) {
        Section groupSection = sections.get(groupPos);
        if (groupSection == null) {
            return false;
        }
        else {
            // Only the two assignment codes mark a group as assignments; SectionedAdapter then
            // binds its rows with bindAssignmentViewHolder.
            return (groupSection.type == RoomListItemType.ONGOING_ASSIGNMENT.code
                    || groupSection.type == RoomListItemType.UPCOMING_ASSIGNMENT.code);
        }
    }

    @Override
    public BaseViewHolder<AssignmentEntity> createAssignmentViewHolder(int viewType) {
        ViewHolderFactory factory = new ViewHolderFactory();
        // The view type is a RoomListItemType code, mapped back to the enum so the factory can
        // choose a layout.
        return factory.createAssignmentHolder(context, RoomListItemType.fromCode(viewType));
    }

    @Override
    public BaseViewHolder<String> createHeaderViewHolder() {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.reservation_list_header, null);
        return new TextViewHolder(view);
    }

    @Override
    public BaseViewHolder<CheckInRecord> createItemViewHolder(int viewType){
        ViewHolderFactory factory = new ViewHolderFactory();
        return factory.createReservationHolder(context, RoomListItemType.fromCode(viewType));
    }

    @Override
    public void bindAssignmentViewHolder(BaseViewHolder<AssignmentEntity> holder, int groupPos, int childPos) {
        // The holder is captured in a final local so the click callback reads the tag from this
        // same item view.
        final AssignmentEntity entity = getReservation(groupPos, childPos);
        final BaseViewHolder<AssignmentEntity> vh = holder;
        holder.bind(context, entity);
        // Each touch stores a copy of the event on the view, and returning false leaves the event
        // to normal click handling.
        holder.itemView.setOnTouchListener(((view, motionEvent) -> {
            return storeItemTouchEvent(view, motionEvent);
        }));
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    // The click reads the touch event saved by the touch listener above. It is
                    // null if no touch was recorded, for example on a click without a touch.
                    MotionEvent mv = (MotionEvent) vh.itemView.getTag(tagKey);
                    listener.onReservationClicked(vh.itemView, entity, mv);
                }
            }
        });
    }

    @Override
    public void bindHeaderViewHolder(BaseViewHolder<String> headerHolder, int groupPos) {
        String sectionTitle = getSectionTitle(groupPos);
        headerHolder.bind(context, sectionTitle);
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder<CheckInRecord> holder, int groupPos, int childPos) {
        final CheckInRecord record = getGuest(groupPos, childPos);
        final BaseViewHolder<CheckInRecord> vh = holder;
        holder.bind(context, record);
        holder.itemView.setOnTouchListener(((view, motionEvent) -> {
            // Uses the same tag key as assignment rows; storeHeaderTouchEvent and
            // storeItemTouchEvent have identical bodies.
            return storeHeaderTouchEvent(view, motionEvent);
        }));
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    MotionEvent mv = (MotionEvent) vh.itemView.getTag(tagKey);
                    listener.onGuestClicked(vh.itemView, record, mv);
                }
            }
        });
    }

    // Click-event handling
    public interface ReservationListener {
        void onGuestClicked(View view, CheckInRecord record, MotionEvent mv);
        void onReservationClicked(View view, AssignmentEntity assignment, MotionEvent mv);
    }

    private static boolean storeHeaderTouchEvent(View view, MotionEvent mv) {
        // MotionEvent.obtain makes a copy, because the framework reuses the original event after
        // dispatch.
        view.setTag(tagKey, MotionEvent.obtain(mv));
        return false;
    }

    private static boolean storeItemTouchEvent(View view, MotionEvent mv) {
        view.setTag(tagKey, MotionEvent.obtain(mv));
        return false;
    }

    // Helpers

    private Section getSection(int group) {
        return sections.get(group);
    }

    private List getSectionItems(int group) {
        return getSection(group).items;
    }

    private String getSectionTitle(int group) {
        return getSection(group).title;
    }

    private CheckInRecord getGuest(int groupPos, int childPos) {
        // The caller must pass a position inside a guest section; a row from the staff section
        // would fail this cast.
        return (CheckInRecord) getSectionItems(groupPos).get(childPos);
    }

    private AssignmentEntity getReservation(int groupPos, int childPos) {
        return (AssignmentEntity) getSectionItems(groupPos).get(childPos);
    }

    // Class for section collections.
    private static class Section<T> {
        private final int type;
        private String title;
        private List<T> items;

        /**
         * The item list is copied here, so each section owns its rows independently of the
         * collection passed in.
         */
        Section(int groupType, String groupTitle, List<T> groupItems) {
            this.type = groupType;
            this.title = groupTitle;
            this.items = new ArrayList<>(groupItems);
        }
    }
}
