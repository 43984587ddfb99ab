/*
 * Fills a navigation drawer list with titles from a string array and reacts to a row tap. A tap
 * closes the drawer, writes a fixed category constant from ShikshapatriListActivity into the
 * shared static Constants.CAT_ID, and then shows the index list for that category. The static
 * Constants.APPEND flag picks one of two ways to show it. When it is true, a fresh
 * IndexListFragment replaces whatever is in frame_container and the back stack is cleared first.
 * Otherwise the IndexListFragment already in the container is re-initialised with the tapped view.
 * Before any tap, the context must be an Activity and ShikshapatriListActivity.drawer must already
 * be set.
 */
package com.dalveza.shikshapatri.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.bhujmandir.shikshapatri.R;
import com.dalveza.bhujmandir.shikshapatri.ShikshapatriListActivity;
import com.dalveza.shikshapatri.fragment.IndexListFragment;
import com.dalveza.shikshapatri.helper.Constants;

/**
 * RecyclerView adapter with one row per drawer title. Each row's position, from 0 to 15, selects
 * one category. Rows at higher positions only close the drawer.
 */
public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.ItemRowHolder> {

    /**
     * Cast to Activity in every click handler to reach its FragmentManager, so passing a
     * non-Activity context fails with a ClassCastException only at tap time, not at construction.
     */
    Context mcontext;
    /**
     * Applied to every title on each bind, so all rows share one face. The adapter never changes
     * it after construction.
     */
    Typeface fonttypeface;
    /**
     * Shared across all rows and overwritten on each tap that takes the APPEND branch. It holds
     * the most recently created IndexListFragment, not necessarily the one currently shown.
     */
    Fragment fragment = null;
    /**
     * Indexed directly by adapter position. Its length is the row count, and its order decides
     * which title appears beside which category case in the switch below.
     */
    String navigation_items[];
    /**
     * Re-read from the activity on every tap rather than cached at construction, so it always
     * reflects the current host.
     */
    FragmentManager fragmentManager;
    /**
     * Overwritten each time the APPEND branch begins a transaction. It is only valid for the tap
     * that created it, since a committed transaction cannot be committed again.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * Stores the three references as given. The array is not copied, so later writes to it show up
     * at the next bind, but nothing here calls notifyDataSetChanged.
     */
    public DrawerListAdapter(Context context, String[] name , Typeface font) {

        mcontext = context;

        navigation_items = name;

        fonttypeface = font;

    }


    /**
     * Creates a row view from the drawer item layout. Binding to data happens later in
     * onBindViewHolder.
     */
    @NonNull
    @Override
    public DrawerListAdapter.ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent's context and attachToRoot false, so the row gets layout params
        // from the RecyclerView but is attached by the RecyclerView itself, as that class
        // requires.
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_leftsidenavigation_layout, parent, false);

        return new ItemRowHolder(v);
    }

    /**
     * Sets the title and font for the row and installs a click listener. The listener captures the
     * position passed in at bind time, so the category it selects follows the position the row had
     * at its last bind.
     */
    @Override
    public void onBindViewHolder(@NonNull DrawerListAdapter.ItemRowHolder holder, final int position) {


        // Example: with a 16-element array, position 3 shows navigation_items[3], and the click
        // handler below maps that same row to the Introduction category.
        holder.txttitle.setText(navigation_items[position]);
        holder.txttitle.setTypeface(fonttypeface);

        // A new listener is attached on every bind, replacing the one from the row's previous use.
        // A recycled row therefore never keeps the old position's category.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs first and unconditionally, so the drawer closes even for a position that
                // has no case in the switch.
                ShikshapatriListActivity.drawer.closeDrawers();

                // Fetched per click through the Activity cast. This is the platform
                // FragmentManager, which matches the android.app.Fragment type used for
                // IndexListFragment.
                fragmentManager = ((Activity)mcontext).getFragmentManager();

                // Positions 0 through 15 each assign a different category constant and then run
                // the same replace-or-reinit sequence. A position with no case falls through the
                // switch with no effect beyond closing the drawer.
                switch (position) {
                    case 0:

                        // CAT_ID is assigned before either branch runs. It therefore already holds
                        // the new category when the fragment is created or re-initialised.
                        Constants.CAT_ID = ShikshapatriListActivity.Mulshlok;

                        // Constants.APPEND is a static flag set elsewhere. It decides whether a
                        // new fragment is swapped in or the current one is refreshed in place.
                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            // The replacement, the transition and the back-stack entry are all
                            // recorded on one transaction, so the commit below applies them
                            // together.
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            // Gives the replacement the standard fragment-open animation. It
                            // affects only appearance, not the back stack.
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            // Pops every back-stack entry, including the first. The pop is queued
                            // before the commit below, so it runs first, and the stack ends up
                            // holding only this replacement. Example: after three drawer taps the
                            // stack still has one entry, not three, so Back undoes only the latest
                            // swap.
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            // A null name is enough here because the pop above clears by inclusion
                            // from the bottom, not by name.
                            fragmentTransaction.addToBackStack(null);
                            // Commits asynchronously. The new fragment appears after the current
                            // event finishes, not before onClick returns.
                            fragmentTransaction.commit();
                        } else {
                            // Requires frame_container to already hold an IndexListFragment. If it
                            // is empty, init is called on null and throws; a different fragment
                            // type throws ClassCastException at the cast.
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            // Passes the tapped drawer row view, not the fragment's own root view,
                            // into init.
                            frag.init(view);
                        }
                        // Without the break, control would fall into case 1 and overwrite CAT_ID
                        // with the Bookmark category.
                        break;

                    // From here on, each case differs from case 0 only in the category constant it
                    // assigns.
                    case 1:

                        // Position 1 selects the Bookmark category.
                        Constants.CAT_ID = ShikshapatriListActivity.Bookmark;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 2:

                        // Position 2 selects the All category.
                        Constants.CAT_ID = ShikshapatriListActivity.All;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 3:

                        // Position 3 selects Introduction. Example: a tap on the fourth row sets
                        // CAT_ID to ShikshapatriListActivity.Introduction before the fragment
                        // step.
                        Constants.CAT_ID = ShikshapatriListActivity.Introduction;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 4:

                        Constants.CAT_ID = ShikshapatriListActivity.General_Dharams;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    // Position 5 selects Dharmas_For_Acharyas.
                    case 5:

                        Constants.CAT_ID = ShikshapatriListActivity.Dharmas_For_Acharyas;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 6:

                        Constants.CAT_ID = ShikshapatriListActivity.Dharmas_For_wives_of_acharya;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 7:

                        Constants.CAT_ID = ShikshapatriListActivity.dharmasfor_householders;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 8:

                        Constants.CAT_ID = ShikshapatriListActivity.dharmasfor_ruler;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 9:

                        Constants.CAT_ID = ShikshapatriListActivity.dharmasfor_merried_Women;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    // Position 10 selects dharmasfor_widows.
                    case 10:

                        Constants.CAT_ID = ShikshapatriListActivity.dharmasfor_widows;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 11:

                        Constants.CAT_ID = ShikshapatriListActivity.commonfor_women;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    // Position 12 reads dharmasfor_brahmincelibates, and position 14 reads
                    // Dharmasfor_brahmine_celibates. These are two separate fields, so each row
                    // keeps its own value.
                    case 12:

                        Constants.CAT_ID = ShikshapatriListActivity.dharmasfor_brahmincelibates;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 13:

                        Constants.CAT_ID = ShikshapatriListActivity.for_saints;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    case 14:

                        Constants.CAT_ID = ShikshapatriListActivity.Dharmasfor_brahmine_celibates;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        break;

                    // Position 15 is the last case. The title array needs at least 16 entries for
                    // every category here to be reachable from a row.
                    case 15:

                        Constants.CAT_ID = ShikshapatriListActivity.conclusion;

                        if (Constants.APPEND) {
                            fragment = new IndexListFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.frame_container, fragment);
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            IndexListFragment frag = (IndexListFragment) fragmentManager.findFragmentById(R.id.frame_container);
                            frag.init(view);
                        }
                        // Ends the last case. No default branch exists, so no position ever throws
                        // from the switch itself.
                        break;
                }
            }
        });

    }

    /**
     * The row count comes straight from the array. A null array throws here, the first time the
     * RecyclerView asks for a count.
     */
    @Override
    public int getItemCount() {
        return navigation_items.length;
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter. Views are
     * looked up once per holder, which means binds avoid repeated findViewById calls.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        TextView txttitle;
        /**
         * Only txttitle and layout are assigned in the constructor below.
         */
        ImageView imgIcon;
        RelativeLayout layout;

        public ItemRowHolder(@NonNull View itemView) {

            super(itemView);

            // lblListItemText must exist in adapter_leftsidenavigation_layout. Otherwise txttitle
            // stays null and the first bind throws.
            txttitle = (TextView) itemView.findViewById(R.id.lblListItemText);

            // This RelativeLayout is the click target that receives the listener in
            // onBindViewHolder. lyt_drawerlist must be a RelativeLayout in the row layout, or the
            // cast throws when the holder is created.
            layout = (RelativeLayout) itemView.findViewById(R.id.lyt_drawerlist);
        }
    }


}
