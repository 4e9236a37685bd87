/*
 * Shows the cities of an ApplySchoolModel in a vertical list. When one is picked, it records the
 * city id in the commit model and opens SelectSchoolFragment with the schools that belong to that
 * city. Both models arrive through the arguments set by newInstance and are read back in onCreate.
 * The adapter calls select back on this fragment, which hides itself and adds the school list on
 * top in a back-stack transaction, so Back returns to the cities.
 */
package cn.zenribex.clzg.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.SelectCityAdapter;
import cn.zenribex.clzg.model.ApplySchoolModel;
import cn.zenribex.clzg.model.preview.ApplyCommitModel;
import cn.zenribex.common.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectCityFragment extends BaseFragment implements SelectCityAdapter.selectCity {
    private static final String COMMITMODEL = "commit_model";
    private ApplySchoolModel schoolModel;
    private RecyclerView rvCityList;
    private ApplyCommitModel cModel;


    /**
     * Stores both models as Serializable arguments. Create the fragment through this method rather
     * than the constructor, because onCreate reads the models with getArguments() and would throw
     * on null arguments.
     */
    public static SelectCityFragment newInstance(ApplySchoolModel schoolModel, ApplyCommitModel cModel) {

        Bundle args = new Bundle();
        SelectCityFragment fragment = new SelectCityFragment();
        args.putSerializable("data", schoolModel);
        args.putSerializable(COMMITMODEL, cModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        schoolModel = (ApplySchoolModel) getArguments().get("data");
        cModel = (ApplyCommitModel) getArguments().get(COMMITMODEL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_city, container, false);
        initView(view);
        rvCityList = view.findViewById(R.id.rv_city_list);
        // The adapter lists the cities taken from the school model and reports each tap through
        // select on this fragment.
        SelectCityAdapter adapter = new SelectCityAdapter(getActivity(), schoolModel.getSchool().getCity(), this);
        rvCityList.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        rvCityList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvCityList.setAdapter(adapter);
        return view;
    }

    /**
     * The cast requires the host to be ActivitySelectSchool; any other host activity throws
     * ClassCastException here.
     */
    private void initView(View view) {
        ActivitySelectSchool activity = (ActivitySelectSchool) getActivity();
        activity.setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void select(ApplySchoolModel.SchoolBeanX.CityBean bean) {
        // Schools are linked to a city in two steps. An area belongs to the city when its fid
        // equals the city id, and a school belongs to an area when its fid equals the area id. For
        // city 3 with areas 10 and 11 (both fid 3), every school with fid 10 or 11 is collected,
        // grouped in area order. A city with no areas gives an empty list.
        cModel.setCity_id(bean.getId());
        //区域学校
        List<ApplySchoolModel.SchoolBeanX.SchoolBean> list = new ArrayList<>();
        for (ApplySchoolModel.SchoolBeanX.AreaBean areaBean : schoolModel.getSchool().getArea()) {
            if (bean.getId() == areaBean.getFid()) {
                for (ApplySchoolModel.SchoolBeanX.SchoolBean schoolBean : schoolModel.getSchool().getSchool()) {
                    if (areaBean.getId() == schoolBean.getFid()) {
                        list.add(schoolBean);
                    }
                }
            }
        }
        SelectSchoolFragment fragment = SelectSchoolFragment.newInstance(list, cModel);
        // The city list is hidden rather than removed, and the transaction goes on the back stack,
        // so Back pops the school list and shows the cities again.
        getFragmentManager().beginTransaction().addToBackStack(null)
                .hide(SelectCityFragment.this).add(android.R.id.content, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }
}
