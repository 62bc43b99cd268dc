/*
 * Declares the Dagger members-injection entry points for a long list of Activity classes. Each
 * inject overload takes one Activity instance and has Dagger fill its @Inject fields and methods,
 * using bindings from the parent ApplicationComponent and classes with @Inject constructors. An
 * instance comes from ApplicationComponent.plusActivity(), so the order is: build the application
 * graph, ask it for an ActivityComponent, then call the overload that matches the Activity's
 * class. Objects scoped with ActivityScope are cached per ActivityComponent instance, so two
 * screens share them only when both are handed the same component object.
 */
package com.ralvidex.guohao.di.component;

import com.ralvidex.guohao.injection.scope.ActivityScope;
import com.ralvidex.guohao.ui.Interrogation.ConsultantDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantNearActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantPublishActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantRegisterActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorClassBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorNearActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorPaperBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorResultBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorSuccessBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.FindConsultantActivityBase;
import com.ralvidex.guohao.ui.Interrogation.FindDoctorActivityBase;
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBase;
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivity;
import com.ralvidex.guohao.ui.Interrogation.PayForConsultActivity;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.ui.SplashActivity;
import com.ralvidex.guohao.ui.act.BindPhoneActivity;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.act.PwdLoginActivity;
import com.ralvidex.guohao.ui.act.VerifityPhoneActivity;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.hybrid.HybridAugActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.im.IMCallActivity;
import com.ralvidex.guohao.ui.im.MedicalSeachBaseListActivity;
import com.ralvidex.guohao.ui.im.SearchPersonActivity;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.doctordata.SearchDoctorDataActivity;
import com.ralvidex.guohao.ui.im.estimate.ConfirmRedPackageActivity;
import com.ralvidex.guohao.ui.im.estimate.EstimateActivity;
import com.ralvidex.guohao.ui.im.estimate.RedPackageActivity;
import com.ralvidex.guohao.ui.im.group.StartGroupChatActivity;
import com.ralvidex.guohao.ui.im.mr.FillInMrActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.InputOrderActivity;
import com.ralvidex.guohao.ui.im.recipe.PayForRecipeActivity;
import com.ralvidex.guohao.ui.im.recipe.PayResultActivity;
import com.ralvidex.guohao.ui.im.recipe.RecipeActivity;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.im.sharedoctor.ShareDoctorActivityBase;
import com.ralvidex.guohao.ui.im.shop.SendShopActivity;
import com.ralvidex.guohao.ui.im.transfer.CollectionMoneyActivity;
import com.ralvidex.guohao.ui.im.transfer.ConfirmReceiveActivity;
import com.ralvidex.guohao.ui.im.transfer.ConfirmTransferActivity;
import com.ralvidex.guohao.ui.im.transfer.PayForCollectionActivity;
import com.ralvidex.guohao.ui.im.transfer.TransferActivity;
import com.ralvidex.guohao.ui.im.transmit.NewChatActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitCircleActivity;
import com.ralvidex.guohao.ui.im.trtc.TRTCMainActivity;
import com.ralvidex.guohao.ui.info.AddressBookActivity;
import com.ralvidex.guohao.ui.info.ChinessMedicineClassActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.FollowDoctorActivity;
import com.ralvidex.guohao.ui.info.ForumHealthActivityBase;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity;
import com.ralvidex.guohao.ui.info.HealthyActivityBase;
import com.ralvidex.guohao.ui.info.MyTopicActivityBase;
import com.ralvidex.guohao.ui.info.PayForClassActivity;
import com.ralvidex.guohao.ui.info.PostForumActivity;
import com.ralvidex.guohao.ui.info.groupsend.GroupSendSelActivity;
import com.ralvidex.guohao.ui.info.healthcircle.AlbumCoverActivity;
import com.ralvidex.guohao.ui.info.healthcircle.FriendRemarkActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthUnReadCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthyCircleDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.MineHealthCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PublishActivity;
import com.ralvidex.guohao.ui.info.healthcircle.VideoViewActivity;
import com.ralvidex.guohao.ui.mine.AboutActivity;
import com.ralvidex.guohao.ui.mine.AddAddressActivity;
import com.ralvidex.guohao.ui.mine.AddressListActivity;
import com.ralvidex.guohao.ui.mine.FeedBackActivity;
import com.ralvidex.guohao.ui.mine.HealthyPostRecordActivity;
import com.ralvidex.guohao.ui.mine.SettingActivity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyActivity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep1Activity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep2Activity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep3Activity;
import com.ralvidex.guohao.ui.mine.apply.MyApplyActivity;
import com.ralvidex.guohao.ui.mine.course.CourseListActivity;
import com.ralvidex.guohao.ui.mine.course.MemberCourseActivityBase;
import com.ralvidex.guohao.ui.mine.course.MinePostBaseListActivity;
import com.ralvidex.guohao.ui.mine.course.PostOnlineCourseActivity;
import com.ralvidex.guohao.ui.mine.course.SignUpDetailActivityBase;
import com.ralvidex.guohao.ui.mine.course.StartLiveActivity;
import com.ralvidex.guohao.ui.mine.doctorData.DoctorDataActivity;
import com.ralvidex.guohao.ui.mine.doctorData.MedicinalListActivity;
import com.ralvidex.guohao.ui.mine.doctorData.PrescriptionDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorData.PrescriptionListActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainActivityBase;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.PostGainActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperPostActivity;
import com.ralvidex.guohao.ui.mine.favor.MyFavoriteActivity;
import com.ralvidex.guohao.ui.mine.favor.MyFavoriteSecondActivity;
import com.ralvidex.guohao.ui.mine.favor.SelectFolderActivity;
import com.ralvidex.guohao.ui.mine.healthrecord.HealthRecordActivity;
import com.ralvidex.guohao.ui.mine.hospital.MyConsultationActivityBase;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyEmaileActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGoodAtActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyIntroActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyLoginPwdActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPayPwdActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPhoneActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPriceActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserInfoActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserNameActivity;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareCenterActivity;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareOrderActivityBase;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareReckoningActivity;
import com.ralvidex.guohao.ui.mine.wallet.ConsultationBalanceActivityBase;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletDetailActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletRecordActivity;
import com.ralvidex.guohao.ui.mine.wallet.WithdrawActivity;
import com.ralvidex.guohao.ui.order.LogisticsActivity;
import com.ralvidex.guohao.ui.order.OrderDetailActivity;
import com.ralvidex.guohao.ui.search.SearchActivity;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.ui.share.ShareCircleActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent
public interface ActivityComponent {

    void inject(ConsultantDetailActivity consultantDetailActivity);

    void inject(ConsultantNearActivity consultantNearActivity);

    void inject(ConsultantPublishActivity consultantPublishActivity);

    void inject(ConsultantRegisterActivity consultantRegisterActivity);

    void inject(ConsultationDetailActivity consultationDetailActivity);

    /**
     * If a subclass of DoctorClassBaseListActivity has no overload of its own, passing it resolves
     * here, and only members declared on DoctorClassBaseListActivity and above are injected.
     */
    void inject(DoctorClassBaseListActivity doctorClassBaseListActivity);

    void inject(DoctorDetailActivity doctorDetailActivity);

    void inject(DoctorListActivity doctorListActivity);

    void inject(DoctorNearActivity doctorNearActivity);

    void inject(DoctorPaperBaseListActivity doctorPaperBaseListActivity);

    void inject(DoctorResultBaseListActivity doctorResultBaseListActivity);

    void inject(DoctorSuccessBaseListActivity doctorSuccessBaseListActivity);

    void inject(FindConsultantActivityBase findConsultantActivityBase);

    void inject(FindDoctorActivityBase findDoctorActivityBase);

    void inject(HospitalActivityBase hospitalActivityBase);

    void inject(MapLocalActivity mapLocalActivity);

    void inject(PayForConsultActivity payForConsultActivity);

    void inject(MainActivity mainActivity);

    /**
     * Injected fields hold their default null until inject has run, so the call has to come before
     * any injected field is read.
     */
    void inject(SplashActivity splashActivity);

    void inject(BindPhoneActivity bindPhoneActivity);

    void inject(PhoneLoginActivity phoneLoginActivity);

    void inject(PwdLoginActivity pwdLoginActivity);

    void inject(VerifityPhoneActivity verifityPhoneActivity);

    void inject(ApplyHospitalActivity applyHospitalActivity);

    /**
     * HybridActivity and HybridAugActivity each have an overload; if one extends the other, an
     * instance typed as the subclass still selects its own, more specific overload, so the members
     * of both levels are injected.
     */
    void inject(HybridActivity hybridActivity);

    void inject(HybridAugActivity hybridAugActivity);

    void inject(FriendDetailActivity friendDetailActivity);

    void inject(IMCallActivity imCallActivity);

    void inject(MedicalSeachBaseListActivity medicalSeachBaseListActivity);

    void inject(SearchPersonActivity searchPersonActivity);

    /**
     * Calling inject twice on the same instance assigns its fields twice: an unscoped binding
     * yields a new object on the second call, while an ActivityScope binding returns the object
     * already cached in this component.
     */
    void inject(ChatActivity chatActivity);

    void inject(SearchDoctorDataActivity searchDoctorDataActivity);

    void inject(ConfirmRedPackageActivity confirmRedPackageActivity);

    void inject(EstimateActivity estimateActivity);

    void inject(RedPackageActivity redPackageActivity);

    void inject(StartGroupChatActivity startGroupChatActivity);

    void inject(FillInMrActivity fillInMrActivity);

    void inject(MedicalRecordActivitiy medicalRecordActivitiy);

    void inject(InputOrderActivity inputOrderActivity);

    void inject(PayForRecipeActivity payForRecipeActivity);

    void inject(PayResultActivity payResultActivity);

    void inject(RecipeActivity recipeActivity);

    void inject(RecipeDetailActivity recipeDetailActivity);

    /**
     * Declared with the Base type, so screens built on ShareDoctorActivityBase receive only the
     * members visible from that type unless they get an overload of their own beside this one.
     */
    void inject(ShareDoctorActivityBase shareDoctorActivityBase);

    void inject(SendShopActivity sendShopActivity);

    void inject(CollectionMoneyActivity collectionMoneyActivity);

    void inject(ConfirmReceiveActivity confirmReceiveActivity);

    void inject(ConfirmTransferActivity confirmTransferActivity);

    void inject(PayForCollectionActivity payForCollectionActivity);

    void inject(TransferActivity transferActivity);

    void inject(NewChatActivity newChatActivity);

    void inject(TransmitActivity transmitActivity);

    void inject(TransmitCircleActivity transmitCircleActivity);

    /**
     * For a new Activity, adding an overload is the only change needed here; Dagger regenerates
     * the implementation at build time and fails the build if the parent graph cannot supply a
     * requested dependency.
     */
    void inject(TRTCMainActivity trtcMainActivity);

    void inject(AddressBookActivity addressBookActivity);

    void inject(ChinessMedicineClassActivity chinessMedicineClassActivity);

    void inject(ClassDetailActivity classDetailActivity);

    void inject(FollowDoctorActivity followDoctorActivity);

    /**
     * For the Base types in this block, a call written as inject(this) inside the base class's own
     * code always resolves to the base overload, because there this has the base type, even when
     * the running object is a subclass.
     */
    void inject(ForumHealthActivityBase forumHealthActivityBase);

    void inject(ForumHealthDetailActivity forumHealthDetailActivity);

    void inject(HealthyActivityBase healthyActivityBase);

    void inject(MyTopicActivityBase myTopicActivityBase);

    void inject(PayForClassActivity payForClassActivity);

    void inject(PostForumActivity postForumActivity);

    void inject(GroupSendSelActivity groupSendSelActivity);

    void inject(AlbumCoverActivity albumCoverActivity);

    void inject(FriendRemarkActivity friendRemarkActivity);

    void inject(HealthCircleActivity healthCircleActivity);

    void inject(HealthUnReadCircleActivity healthUnReadCircleActivity);

    void inject(HealthyCircleDetailActivity healthyCircleDetailActivity);

    void inject(MineHealthCircleActivity mineHealthCircleActivity);

    void inject(PublishActivity publishActivity);

    void inject(VideoViewActivity videoViewActivity);

    void inject(AboutActivity aboutActivity);

    void inject(AddAddressActivity addAddressActivity);

    void inject(AddressListActivity addressListActivity);

    void inject(FeedBackActivity feedBackActivity);

    void inject(HealthyPostRecordActivity healthyPostRecordActivity);

    void inject(SettingActivity settingActivity);

    /**
     * Each application step screen has its own overload; sharing an ActivityScope object among the
     * steps works only if they receive the same ActivityComponent, which a fresh plusActivity()
     * call per screen does not give.
     */
    void inject(DoctorApplyActivity doctorApplyActivity);

    void inject(DoctorApplyStep1Activity doctorApplyStep1Activity);

    void inject(DoctorApplyStep2Activity doctorApplyStep2Activity);

    void inject(DoctorApplyStep3Activity doctorApplyStep3Activity);

    void inject(MyApplyActivity myApplyActivity);

    void inject(CourseListActivity courseListActivity);

    void inject(MemberCourseActivityBase memberCourseActivityBase);

    void inject(MinePostBaseListActivity minePostBaseListActivity);

    void inject(PostOnlineCourseActivity postOnlineCourseActivity);

    /**
     * Chosen by the parameter type SignUpDetailActivityBase; the parameter name plays no part in
     * overload choice or in what Dagger injects.
     */
    void inject(SignUpDetailActivityBase signUpDetailActivity);

    void inject(StartLiveActivity startLiveActivity);

    void inject(DoctorDataActivity doctorDataActivity);

    void inject(MedicinalListActivity medicinalListActivity);

    void inject(PrescriptionDetailActivity prescriptionDetailActivity);

    void inject(PrescriptionListActivity prescriptionListActivity);

    void inject(GainActivityBase gainActivityBase);

    void inject(GainDetailActivity gainDetailActivity);

    void inject(PostGainActivity postGainActivity);

    void inject(MaladyActivity maladyActivity);

    void inject(PaperDetailActivity paperDetailActivity);

    void inject(PaperPostActivity paperPostActivity);

    void inject(MyFavoriteActivity myFavoriteActivity);

    void inject(MyFavoriteSecondActivity myFavoriteSecondActivity);

    void inject(SelectFolderActivity selectFolderActivity);

    void inject(HealthRecordActivity healthRecordActivity);

    void inject(MyConsultationActivityBase myConsultationActivityBase);

    /**
     * The ten Modify overloads are independent; removing one only breaks compilation of the code
     * that calls it, while an Activity that never calls inject simply keeps null injected fields.
     */
    void inject(ModifyEmaileActivity modifyEmaileActivity);

    void inject(ModifyGenderActivity modifyGenderActivity);

    void inject(ModifyGoodAtActivity modifyGoodAtActivity);

    void inject(ModifyIntroActivity modifyIntroActivity);

    void inject(ModifyLoginPwdActivity modifyLoginPwdActivity);

    void inject(ModifyPayPwdActivity modifyPayPwdActivity);

    void inject(ModifyPhoneActivity modifyPhoneActivity);

    void inject(ModifyPriceActivity modifyPriceActivity);

    void inject(ModifyUserInfoActivity modifyUserInfoActivity);

    void inject(ModifyUserNameActivity modifyUserNameActivity);

    void inject(ShareCenterActivity shareCenterActivity);

    void inject(ShareOrderActivityBase shareOrderActivityBase);

    void inject(ShareReckoningActivity shareReckoningActivity);

    void inject(ConsultationBalanceActivityBase consultationBalanceActivityBase);

    /**
     * Java rejects two methods with the same signature, so each Activity class can appear in at
     * most one inject overload in this interface.
     */
    void inject(MyWalletActivity myWalletActivity);

    void inject(MyWalletDetailActivity myWalletDetailActivity);

    void inject(MyWalletRecordActivity myWalletRecordActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(LogisticsActivity logisticsActivity);

    void inject(OrderDetailActivity orderDetailActivity);

    void inject(SearchActivity searchActivity);

    void inject(SearchMainActivity searchMainActivity);

    void inject(ShareCircleActivity shareCircleActivity);
}
