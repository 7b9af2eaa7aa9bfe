/*
 * Builds one tab's view from the shared Jazzy instance. The title comes from pageTitles at the
 * fragment's index and uses the shared typeface. A tap stores that index in the shared
 * currentIndex and then starts FinalActivity, which reads currentIndex to choose its category.
 */
package app.ui.pages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedex.unbelievableworlds.FinalActivity;
import com.selnedex.unbelievableworlds.Jazzy;
import com.selnedex.unbelievableworlds.R;

/**
 * One category tab: its title and a button that opens the fact viewer for that category. The
 * category index comes from the "value" argument.
 */
public class PageFragment extends Fragment implements View.OnClickListener
{
    Jazzy config= Jazzy.getInstance();
    int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The fragment needs an arguments bundle whose "value" is a valid index into pageTitles;
        // if the key is missing, getInt gives 0.
        index= getArguments().getInt("value");

        View view= inflater.inflate(R.layout.page_fragment, container, false);
        TextView title= view.findViewById(R.id.page_title);
        title.setText(config.pageTitles[index]);
        title.setTypeface(config.typeface);
        view.findViewById(R.id.open_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        // This must be set before the activity starts, because FinalActivity reads currentIndex in
        // onCreate for both its title and its pages.
        config.currentIndex= index;
        startActivity(new Intent(getActivity(), FinalActivity.class));
    }
}
