/*
 * Turns a list of groups, each a header followed by its children, into the flat positions a
 * RecyclerView uses. Subclasses report group and child counts, ids and view types. This class maps
 * each flat position to a group and a row, caches that mapping, and routes creation and binding to
 * header, item or assignment holders. The cache is rebuilt lazily from position 0 onward and
 * cleared only on a full data-changed notification.
 */
package app.ui;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.roomlist.RoomListItemType;

// Recyclerview adapter supporting non-overlapping sections with unique headers.
// Please note that it is the subclass implementation's responsibility to ensure section uniqueness.

public abstract class SectionedAdapter<HeaderViewHolder extends RecyclerView.ViewHolder,
        ItemViewHolder extends RecyclerView.ViewHolder,
        AssignmentViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every value getChildViewType returns, or onCreateViewHolder would treat a
     * row as a header.
     */
    private static final int headerViewType = -499486714;
    /**
     * Caches position to SectionInfo; entries are filled on demand by buildSectionInfo.
     */
    private final SparseArray<SectionInfo> sectionInfos = new SparseArray<>();
    private boolean changeObserverRegistered;

    @Override
    public int getItemCount() {
        return countItems();
    }

    @Override
    public long getItemId(int position) {
        SectionInfo section = getSectionInfo(position);
        // Header positions take the group id and child positions take the child id, both widened
        // to long.
        return SectionInfo.isHeader(section) ? getGroupId(SectionInfo.getSection(section))
                : getChildId(SectionInfo.getSection(section), SectionInfo.getRow(section));
    }

    @Override
    public int getItemViewType(int position) {
        SectionInfo section = getSectionInfo(position);
        return SectionInfo.isHeader(section) ? headerViewType
                : getChildViewType(SectionInfo.getSection(section), SectionInfo.getRow(section));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Register a change notifier once.
        if (!changeObserverRegistered) {
            changeObserverRegistered = true;
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    sectionInfos.clear();
                    super.onChanged();
                }
            });
        }
        if (viewType == headerViewType) {
            return createHeaderViewHolder();
        }
        // Assignment holders are created only for the two assignment type codes; any other
        // non-header type gets an item holder.
        if (viewType == RoomListItemType.ONGOING_ASSIGNMENT.code
                || viewType == RoomListItemType.UPCOMING_ASSIGNMENT.code) {
            return createAssignmentViewHolder(viewType);
        }
        else {
            return createItemViewHolder(viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionInfo section = getSectionInfo(position);
        if (SectionInfo.isHeader(section)) {
            bindHeaderViewHolder((HeaderViewHolder) holder, SectionInfo.getSection(section));
        }
        else if (SectionInfo.isLastRow(section)) {
            bindAssignmentViewHolder((AssignmentViewHolder) holder, SectionInfo.getSection(section),
                    SectionInfo.getRow(section));
        }
        else {
            bindItemViewHolder((ItemViewHolder) holder, SectionInfo.getSection(section),
                    SectionInfo.getRow(section));
        }
    }

    // Create appropriate sub class view holders.
    public abstract HeaderViewHolder createHeaderViewHolder();
    public abstract ItemViewHolder createItemViewHolder(int itemViewType);
    public abstract AssignmentViewHolder createAssignmentViewHolder(int itemViewType);

    // Bind data to the view holders of headers, items and assignments.
    public abstract void bindHeaderViewHolder(HeaderViewHolder headerVH, int groupPosition);
    public abstract void bindItemViewHolder(ItemViewHolder itemVH, int groupPosition, int childPosition);
    public abstract void bindAssignmentViewHolder(AssignmentViewHolder itemVH, int groupPosition, int childPosition);


    // Helper methods for generating counts, ids and view types from group and item position
    public abstract int getGroupCount();
    public abstract int getChildCount(int groupPosition);
    public abstract int getGroupId(int groupPosition);
    public abstract int getChildViewType(int groupPosition, int childPosition);
    public abstract int getChildId(int groupPosition, int childPosition);
    // Used for discriminating between list items and assignment items.
    public abstract boolean isAssignmentGroup(int groupPosition);

    // Return total number of list items (i.e. group headers + children)
    private int countItems() {
        // Two groups with 3 and 0 children give (1+3)+(1+0)=5 positions, since each group adds one
        // header.
        int items = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            // All members + group header view.
            items += 1 + getChildCount(i);
        }
        return items;
    }

    private void buildSectionInfo(int position) {
        // Position 0 is always the header of group 0, so at least one group must exist before it
        // is asked for.
        if (position == 0) {
            // Initiate zeroth section.
            int groupPosition = 0;
            SectionInfo info = new SectionInfo(true, groupPosition, -1,
                    getChildCount(groupPosition), false);
            sectionInfos.put(position, info);
        }
        else {
            // Missing earlier entries are built recursively back to the nearest cached one, so a
            // first lookup at position n builds every position before it.
            if (sectionInfos.get(position - 1) == null) {
                buildSectionInfo(position - 1);
            }
            SectionInfo prevSectionInfo = sectionInfos.get(position - 1);
            // A row equal to count-1 means the previous group is used up, so this position starts
            // the next group. A header has row -1, so a group with 0 children is followed straight
            // by the next header.
            if (SectionInfo.getRow(prevSectionInfo) == SectionInfo.getCount(prevSectionInfo) - 1) {
                // Header row
                int groupPosition = SectionInfo.getSection(prevSectionInfo) + 1;
                SectionInfo sectionInfo = new SectionInfo(true, groupPosition, -1,
                        getChildCount(groupPosition), false);
                sectionInfos.put(position, sectionInfo);
            }
            else {
                // Child row, flagged when its group holds assignments
                int row = SectionInfo.getRow(prevSectionInfo) + 1;
                boolean isLastRow = isAssignmentGroup(SectionInfo.getSection(prevSectionInfo));
                SectionInfo sectionInfo = new SectionInfo(false, SectionInfo.getSection(prevSectionInfo),
                        row, getChildCount(SectionInfo.getSection(prevSectionInfo)), isLastRow);
                sectionInfos.put(position, sectionInfo);
            }
        }
    }

    /**
     * Positions past getItemCount() would walk into a group index that doesn't exist, so callers
     * must stay in range.
     */
    private SectionInfo getSectionInfo(int position) {
        if (sectionInfos.get(position) == null) {
            buildSectionInfo(position);
        }
        return sectionInfos.get(position);
    }

    private static final class SectionInfo {

        private final boolean header;
        private final int section;
        /**
         * -1 for headers, otherwise the child index within its group.
         */
        private final int row;
        private final int count;
        /**
         * True for every child row of an assignment group, not only the final one.
         */
        private final boolean last;

        public SectionInfo(boolean header, int section, int row, int count, boolean last) {
            this.header = header;
            this.section = section;
            this.row = row;
            this.count = count;
            this.last = last;
        }

        static boolean isHeader(SectionInfo info) {
            return info.header;
        }

        static int getSection(SectionInfo info) {
            return info.section;
        }

        static int getRow(SectionInfo info) {
            return info.row;
        }

        static int getCount(SectionInfo info) {
            return info.count;
        }

        static boolean isLastRow(SectionInfo info) {
            return info.last;
        }
    }
}
