package cn.zenribex.clzg.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.databinding.FragmentClzgCompanyAuthBinding;
import cn.zenribex.clzg.databinding.IncludeClzgAuthSubmitResultBinding;
import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.clzg.model.ProfessionModel;
import cn.zenribex.clzg.presenter.auth.AuthContract;
import cn.zenribex.clzg.presenter.auth.AuthPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

/**
 * 认证第二步：职业类别、单位、职务、补充说明和职业证明图片，预览认证后的样子，提交。
 * 提交成功后显示结果页，关闭即结束认证页面。
 */
public class CompanyAuthFragment extends BaseFragment implements AuthContract.IAuthView, PictureChoiceDialog.OnResultListener {

    private static final int REQUEST_PROFESSION_CODE = 259;
    private static final int REQUEST_PROFESSION_PICTURE_CODE = 260;

    private FragmentClzgCompanyAuthBinding mBinding;
    private AuthContract.IAuthPresenter mPresenter;
    private AuthInfoModel mAuthInfo;
    private String mProfessionPicture;

    public static CompanyAuthFragment newInstance(AuthInfoModel authInfoModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", authInfoModel);
        CompanyAuthFragment fragment = new CompanyAuthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuthInfo = getArguments() == null ? null : getArguments().getParcelable("data");
        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfoModel();
        }
        mProfessionPicture = mAuthInfo.getProfessionImg();
        mPresenter = new AuthPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_clzg_company_auth, container, false);
            initView();
        } else if (mBinding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) mBinding.getRoot().getParent()).removeView(mBinding.getRoot());
        }
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(v -> getFragmentManager().popBackStack());
        mBinding.tvTitle.setText(R.string.clzg_a_auth_step_two);
        View.OnClickListener choiceProfession = v -> startActivityForResult(ChoiceProfessionActivity.newIntent(getActivity()), REQUEST_PROFESSION_CODE);
        mBinding.vCategory.setOnActionClick(choiceProfession);
        mBinding.vCategory.etValue.setFocusable(false);
        mBinding.vCategory.etValue.setOnClickListener(choiceProfession);
        mBinding.vCategory.etValue.setText(mAuthInfo.getProfessionName());
        mBinding.vOrganization.etValue.setText(mAuthInfo.getCompany());
        mBinding.vOffice.etValue.setText(mAuthInfo.getPosition());
        mBinding.etCategory.setText(mAuthInfo.getExtraInfo());
        mBinding.vUpload.setIsShowAdd(StringUtils.isNullOrEmpty(mProfessionPicture));
        mBinding.vUpload.setName(getString(R.string.clzg_a_auth_profession_tip));
        ImageLoader.loadImageThumbnail(mProfessionPicture, mBinding.vUpload.ivImage, R.drawable.clzg_bg_auth_company_upload_default, 16);
        mBinding.vUpload.setOnClick(v -> {
            int id = v.getId();
            if (id == R.id.iv_add || id == R.id.iv_edit) {
                PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_ic_auth_company_example, getString(R.string.clzg_a_auth_profession_tip));
                dialog.setTargetFragment(this, REQUEST_PROFESSION_PICTURE_CODE);
                dialog.show(getFragmentManager(), "picture");
            } else if (id == R.id.iv_delete) {
                mProfessionPicture = null;
                mBinding.vUpload.setIsShowAdd(true);
                ImageLoader.loadImageThumbnail(null, mBinding.vUpload.ivImage, R.drawable.clzg_bg_auth_company_upload_default, 16);
            }
        });
        // 预览：头像、昵称和认证后显示的说明
        MemberModel member = MemberModel.getMemberModel();
        ImageLoader.loadAvatarImage(member.getAvatar(), mBinding.vPreview.ivAvatar);
        mBinding.vPreview.tvNickname.setText(member.getMember_nickname());
        updatePreview();
        mBinding.btnSubmit.setOnClickListener(v -> onSubmitClick());
        mBinding.executePendingBindings();
    }

    private void updatePreview() {
        mBinding.vPreview.tvSummary.setText(getString(R.string.clzg_a_format_auth_preview,
                StringUtils.nullToEmpty(mBinding.vOrganization.etValue.getText().toString()),
                StringUtils.nullToEmpty(mBinding.vOffice.etValue.getText().toString())));
    }

    private void onSubmitClick() {
        CountlyConstants.recordEvent("clzg_company_certificate_submit_click", CountlyConstants.getBaseMap(), 1);
        String company = mBinding.vOrganization.etValue.getText().toString().trim();
        String position = mBinding.vOffice.etValue.getText().toString().trim();
        if (mAuthInfo.getProfessionId() <= 0) {
            ToastUtils.showToast(getContext(), getString(R.string.clzg_auth_hint_choice_category));
            return;
        }
        if (StringUtils.isNullOrEmpty(company)) {
            ToastUtils.showToast(getContext(), getString(R.string.clzg_auth_hint_input_organization));
            return;
        }
        if (StringUtils.isNullOrEmpty(mProfessionPicture)) {
            ToastUtils.showToast(getContext(), getString(R.string.clzg_a_auth_no_profession_image));
            return;
        }
        mAuthInfo.setCompany(company);
        mAuthInfo.setPosition(position);
        mAuthInfo.setExtraInfo(mBinding.etCategory.getText().toString().trim());
        mAuthInfo.setProfessionImg(mProfessionPicture);
        updatePreview();
        ShareClzgPreferences.setAuthInfo(mAuthInfo);
        mPresenter.submitAuth(mAuthInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROFESSION_CODE && resultCode == Activity.RESULT_OK) {
            ProfessionModel profession = ChoiceProfessionActivity.getResult(data);
            if (profession != null) {
                mAuthInfo.setProfessionId(profession.getId());
                mAuthInfo.setProfessionName(profession.getName());
                mBinding.vCategory.etValue.setText(profession.getName());
            }
        }
    }

    @Override
    public void onResult(int requestCode, String picturePath) {
        if (requestCode == REQUEST_PROFESSION_PICTURE_CODE) {
            mProfessionPicture = picturePath;
            mBinding.vUpload.setIsShowAdd(false);
            ImageLoader.loadImageThumbnail(picturePath, mBinding.vUpload.ivImage, R.drawable.clzg_bg_auth_company_upload_default, 16);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showErrorToast(getContext(), message);
    }

    /**
     * 提交成功：显示结果页，关闭按钮结束认证
     */
    @Override
    public void showSubmitSuccess() {
        ShareClzgPreferences.setAuthInfo(mAuthInfo);
        if (!mBinding.vSuccess.isInflated()) {
            mBinding.vSuccess.getViewStub().inflate();
        }
        IncludeClzgAuthSubmitResultBinding result = (IncludeClzgAuthSubmitResultBinding) mBinding.vSuccess.getBinding();
        if (result != null) {
            result.btnClose.setOnClickListener(v -> {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            });
        }
        mBinding.nsvContent.setVisibility(View.GONE);
        mBinding.btnSubmit.setVisibility(View.GONE);
    }

    @Override
    public void showAuthInfo(AuthInfoModel model) {
    }

    @Override
    public void showProgress(boolean show) {
        super.showProgress(show);
        mBinding.btnSubmit.setEnabled(!show);
    }
}
