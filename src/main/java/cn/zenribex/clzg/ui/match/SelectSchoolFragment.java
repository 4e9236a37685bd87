/*
 * Lists the schools handed over from the city step, filters them by name as the user types, and
 * ends the selection flow. Picking a school writes its area id, school id and name into the commit
 * model. It then returns that model to the host activity as a RESULT_OK result under SCHOOL_DATA
 * and finishes the activity. The button instead carries the current query into
 * InputSchoolNameFragment for manual entry. The school list and commit model come from the
 * arguments set by newInstance.
 */
package cn.zenribex.clzg.ui.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.SelectSchoolAdapter;
import cn.zenribex.clzg.model.ApplySchoolModel;
import cn.zenribex.clzg.model.preview.ApplyCommitModel;
import cn.zenribex.common.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectSchoolFragment extends BaseFragment implements SelectSchoolAdapter.selectSchools {
    private static final String COMMITMODEL = "commit_model";
    private List<ApplySchoolModel.SchoolBeanX.SchoolBean> schoolList;

    private RecyclerView rvCityList;
    private ApplyCommitModel cModel;
    public final static String SCHOOL_DATA = "school_data";
    private SearchView svSchool;
    private Button btSearch;
    private SelectSchoolAdapter adapter;

    /**
     * The list is cast to Serializable for the Bundle, so the List passed in must be a
     * serializable implementation such as ArrayList, or the cast throws.
     */
    public static SelectSchoolFragment newInstance(List<ApplySchoolModel.SchoolBeanX.SchoolBean> data, ApplyCommitModel cmodel) {

        Bundle args = new Bundle();
        SelectSchoolFragment fragment = new SelectSchoolFragment();
        args.putSerializable("data", (Serializable) data);
        args.putSerializable(COMMITMODEL, cmodel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the list that newInstance stored under the same key.
        schoolList = (List<ApplySchoolModel.SchoolBeanX.SchoolBean>) getArguments().get("data");
        cModel = (ApplyCommitModel) getArguments().get(COMMITMODEL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_school, container, false);
        rvCityList = view.findViewById(R.id.rv_city_list);
        svSchool = view.findViewById(R.id.sv);
        btSearch = view.findViewById(R.id.bt_commit);
        // The adapter is kept in a field because the search listeners replace its data later.
        adapter = new SelectSchoolAdapter(getActivity(), schoolList, this);
        rvCityList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvCityList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvCityList.setAdapter(adapter);
        // This runs after the views are looked up, because setViews attaches listeners to svSchool
        // and btSearch and needs both to be set.
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The host must be ActivitySelectSchool, as in the city step.
        ActivitySelectSchool activity = (ActivitySelectSchool) getActivity();
        activity.setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setViews();
    }

    private void setViews() {
        //学校搜索
        final List<ApplySchoolModel.SchoolBeanX.SchoolBean> svSchoolList = new ArrayList<>();
        // svSchoolList is one list shared by both callbacks. It is cleared and refilled on each
        // non-empty query and handed to the adapter. An empty query hands the full schoolList back
        // instead.
        svSchool.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (!TextUtils.isEmpty(s)) {
                    svSchoolList.clear();
                    for (ApplySchoolModel.SchoolBeanX.SchoolBean s1 : schoolList) {
                        // This is a case-sensitive substring match on the name: the query "High"
                        // keeps "City High School" but not "city high school".
                        if (s1.getName().contains(s)) {
                            svSchoolList.add(s1);
                        }
                    }
                    adapter.setData(svSchoolList);
                } else {
                    adapter.setData(schoolList);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (!TextUtils.isEmpty(s)) {
                    svSchoolList.clear();
                    for (ApplySchoolModel.SchoolBeanX.SchoolBean s1 : schoolList) {
                        if (s1.getName().contains(s)) {
                            svSchoolList.add(s1);
                        }
                    }
                    adapter.setData(svSchoolList);
                } else {
                    adapter.setData(schoolList);
                }
                return true;
            }
        });
        //搜索按钮监听
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is copied into the commit model only when it is non-empty, so an empty
                // search keeps any school name already set.
                String q = svSchool.getQuery().toString();
                if (!TextUtils.isEmpty(q)) {
                    cModel.setSchool_name(q);
                }
                InputSchoolNameFragment fragment = InputSchoolNameFragment.newInstance(cModel);
                // As in the city step, this fragment is hidden and the transaction goes on the
                // back stack, so Back returns to the school list.
                getFragmentManager().beginTransaction().addToBackStack(null)
                        .hide(SelectSchoolFragment.this).add(android.R.id.content, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            }
        });
    }

    @Override
    public void select(ApplySchoolModel.SchoolBeanX.SchoolBean bean) {
        // A school's fid is the id of its area, as in the city-to-school lookup, so area_id is
        // taken from it.
        cModel.setArea_id(bean.getFid());
        cModel.setSchool_id(bean.getId());
        cModel.setSchool_name(bean.getName());
        Intent intent = new Intent();
        intent.putExtra(SCHOOL_DATA, cModel);
        // The result goes to whoever started the host activity. Finishing that activity closes the
        // city and school steps together.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
