/*
 * Builds the application's dependency graph with Dagger and hands its objects to activities and
 * fragments through member injection. The Builder collects a required AppModule and an optional
 * NetworkModule, which is created when absent. initialize then wraps every module factory in
 * DoubleCheck, so each binding becomes a lazily built instance that is cached for the life of this
 * component. One shared OkHttpClient.Builder feeds two network chains: a default client, Retrofit
 * and HttpService, and a separate download client, Retrofit and DownLoadService. plusActivity and
 * plusFragment return inner components with no state of their own; their inject methods read the
 * outer providers and write the results into each target through static injector helpers, so every
 * screen shares the same instances. The config helper from AppModuleHelperFactory is the one
 * object not cached: the stored AppModule is asked for it on each injection that needs it.
 */
package com.ralvidex.guohao.di.component;

import android.content.Context;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.di.AppModule;
import com.ralvidex.guohao.di.AppModuleUtilsFactory;
import com.ralvidex.guohao.di.AppModuleHelperFactory;
import com.ralvidex.guohao.di.AppModuleContextFactory;
import com.ralvidex.guohao.di.AppModulePreferencesFactory;
import com.ralvidex.guohao.di.AppModuleUploadManagerFactory;
import com.ralvidex.guohao.di.AppModuleUserManagerFactory;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.di.NetworkModuleDefaultClientFactory;
import com.ralvidex.guohao.di.NetworkModuleDefaultRetrofitFactory;
import com.ralvidex.guohao.di.NetworkModuleDownLoadServiceFactory;
import com.ralvidex.guohao.di.NetworkModuleDownloadClientFactory;
import com.ralvidex.guohao.di.NetworkModuleDownloadRetrofitFactory;
import com.ralvidex.guohao.di.NetworkModuleGsonFactory;
import com.ralvidex.guohao.di.NetworkModuleHttpServiceFactory;
import com.ralvidex.guohao.di.NetworkModuleClientBuilderFactory;
import com.ralvidex.guohao.support.api.DownLoadService;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.Interrogation.ConsultantDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantDetailActivityMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.ConsultantNearActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantNearActivity_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.ConsultantPublishActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantPublishActivity_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.ConsultantRegisterActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantRegisterActivity_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.ConsultantStarFragment;
import com.ralvidex.guohao.ui.Interrogation.ConsultantStarFragment_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorClassBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorClassBaseListActivity_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorListActivity_MembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorNearActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorNearActivityMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorPaperBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorPaperBaseListActivityMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorResultBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorResultBaseListActivityMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorStarFragment;
import com.ralvidex.guohao.ui.Interrogation.DoctorStarFragmentMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.DoctorSuccessBaseListActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorSuccessBaseListActivityMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.FindConsultantActivityBase;
import com.ralvidex.guohao.ui.Interrogation.FindConsultantActivityBaseMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.FindDoctorActivityBase;
import com.ralvidex.guohao.ui.Interrogation.FindDoctorActivityBaseMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBase;
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBaseMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.InterrogationFragment;
import com.ralvidex.guohao.ui.Interrogation.InterrogationFragmentMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivity;
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivityMembersInjector;
import com.ralvidex.guohao.ui.Interrogation.PayForConsultActivity;
import com.ralvidex.guohao.ui.Interrogation.PayForConsultActivityMembersInjector;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.ui.MainActivity_MembersInjector;
import com.ralvidex.guohao.ui.MarketFragment;
import com.ralvidex.guohao.ui.MarketFragment_MembersInjector;
import com.ralvidex.guohao.ui.SplashActivity;
import com.ralvidex.guohao.ui.SplashActivity_MembersInjector;
import com.ralvidex.guohao.ui.act.BindPhoneActivity;
import com.ralvidex.guohao.ui.act.BindPhoneActivityMembersInjector;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.act.PhoneLoginActivityMembersInjector;
import com.ralvidex.guohao.ui.act.PwdLoginActivity;
import com.ralvidex.guohao.ui.act.PwdLoginActivityMembersInjector;
import com.ralvidex.guohao.ui.act.VerifityPhoneActivity;
import com.ralvidex.guohao.ui.act.VerifityPhoneActivityMembersInjector;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity_MembersInjector;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.hybrid.HybridActivity_MembersInjector;
import com.ralvidex.guohao.ui.hybrid.HybridAugActivity;
import com.ralvidex.guohao.ui.hybrid.HybridAugActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.BaseListActivityMembersInjector;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.IMCallActivity;
import com.ralvidex.guohao.ui.im.IMCallActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.IMFragment;
import com.ralvidex.guohao.ui.im.IMFragment_MembersInjector;
import com.ralvidex.guohao.ui.im.MedicalSeachBaseListActivity;
import com.ralvidex.guohao.ui.im.SearchPersonActivity;
import com.ralvidex.guohao.ui.im.SearchPersonActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.chat.ChatActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.chat.ChatFragment;
import com.ralvidex.guohao.ui.im.chat.ChatFragment_MembersInjector;
import com.ralvidex.guohao.ui.im.cla.MyClassListFragment;
import com.ralvidex.guohao.ui.im.cla.MyClassListFragment_MembersInjector;
import com.ralvidex.guohao.ui.im.doctordata.SearchDoctorDataActivity;
import com.ralvidex.guohao.ui.im.doctordata.SearchDoctorDataActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.estimate.ConfirmRedPackageActivity;
import com.ralvidex.guohao.ui.im.estimate.ConfirmRedPackageActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.estimate.EstimateActivity;
import com.ralvidex.guohao.ui.im.estimate.EstimateActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.estimate.RedPackageActivity;
import com.ralvidex.guohao.ui.im.estimate.RedPackageActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.group.StartGroupChatActivity;
import com.ralvidex.guohao.ui.im.group.StartGroupChatActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.mr.FillInMrActivity;
import com.ralvidex.guohao.ui.im.mr.FillInMrActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy_MembersInjector;
import com.ralvidex.guohao.ui.im.mr.fill.FillInOneFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInOneFragment_MembersInjector;
import com.ralvidex.guohao.ui.im.paper.PaperListFragment;
import com.ralvidex.guohao.ui.im.paper.PaperListFragment_MembersInjector;
import com.ralvidex.guohao.ui.im.recipe.InputOrderActivity;
import com.ralvidex.guohao.ui.im.recipe.InputOrderActivityInjector;
import com.ralvidex.guohao.ui.im.recipe.PayForRecipeActivity;
import com.ralvidex.guohao.ui.im.recipe.PayForRecipeActivityInjector;
import com.ralvidex.guohao.ui.im.recipe.PayResultActivity;
import com.ralvidex.guohao.ui.im.recipe.PayResultActivityInjector;
import com.ralvidex.guohao.ui.im.recipe.RecipeActivity;
import com.ralvidex.guohao.ui.im.recipe.RecipeActivityInjector;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivityInjector;
import com.ralvidex.guohao.ui.im.sharedoctor.ShareDoctorActivityBase;
import com.ralvidex.guohao.ui.im.sharedoctor.ShareDoctorActivityBaseInjector;
import com.ralvidex.guohao.ui.im.shop.SendShopActivity;
import com.ralvidex.guohao.ui.im.shop.SendShopActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transfer.CollectionMoneyActivity;
import com.ralvidex.guohao.ui.im.transfer.CollectionMoneyActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transfer.ConfirmReceiveActivity;
import com.ralvidex.guohao.ui.im.transfer.ConfirmReceiveActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transfer.ConfirmTransferActivity;
import com.ralvidex.guohao.ui.im.transfer.ConfirmTransferActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transfer.PayForCollectionActivity;
import com.ralvidex.guohao.ui.im.transfer.PayForCollectionActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transfer.TransferActivity;
import com.ralvidex.guohao.ui.im.transfer.TransferActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transmit.NewChatActivity;
import com.ralvidex.guohao.ui.im.transmit.NewChatActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transmit.TransmitActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.transmit.TransmitCircleActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitCircleActivity_MembersInjector;
import com.ralvidex.guohao.ui.im.trtc.TRTCMainActivity;
import com.ralvidex.guohao.ui.im.trtc.TRTCMainActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.AddressBookActivity;
import com.ralvidex.guohao.ui.info.AddressBookActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.ChinessMedicineClassActivity;
import com.ralvidex.guohao.ui.info.ChinessMedicineClassActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.FollowDoctorActivity;
import com.ralvidex.guohao.ui.info.FollowDoctorActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.ForumHealthActivityBase;
import com.ralvidex.guohao.ui.info.ForumHealthActivityBase_MembersInjector;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.HealthyActivityBase;
import com.ralvidex.guohao.ui.info.HealthyActivityBase_MembersInjector;
import com.ralvidex.guohao.ui.info.InfoFragment;
import com.ralvidex.guohao.ui.info.InfoFragment_MembersInjector;
import com.ralvidex.guohao.ui.info.MyTopicActivityBase;
import com.ralvidex.guohao.ui.info.MyTopicActivityBase_MembersInjector;
import com.ralvidex.guohao.ui.info.PayForClassActivity;
import com.ralvidex.guohao.ui.info.PayForClassActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.PostForumActivity;
import com.ralvidex.guohao.ui.info.PostForumActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.fragment.ClassCorrelationFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassCorrelationFragment_MembersInjector;
import com.ralvidex.guohao.ui.info.fragment.ClassListFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassListFragment_MembersInjector;
import com.ralvidex.guohao.ui.info.groupsend.GroupSendSelActivity;
import com.ralvidex.guohao.ui.info.groupsend.GroupSendSelActivity_MembersInjector;
import com.ralvidex.guohao.ui.info.healthcircle.AlbumCoverActivity;
import com.ralvidex.guohao.ui.info.healthcircle.AlbumCoverActivityInjector;
import com.ralvidex.guohao.ui.info.healthcircle.FriendRemarkActivity;
import com.ralvidex.guohao.ui.info.healthcircle.FriendRemarkInjector;
import com.ralvidex.guohao.ui.info.healthcircle.HealthCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthCircleActivityInjector;
import com.ralvidex.guohao.ui.info.healthcircle.HealthUnReadCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthUnReadCircleActivityInjector;
import com.ralvidex.guohao.ui.info.healthcircle.HealthyCircleDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthyCircleDetailActivityInjector;
import com.ralvidex.guohao.ui.info.healthcircle.MineHealthCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.MineHealthCircleActivityInjector;
import com.ralvidex.guohao.ui.info.healthcircle.PublishActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PublishActivityInjector;
import com.ralvidex.guohao.ui.info.healthcircle.VideoViewActivity;
import com.ralvidex.guohao.ui.info.healthcircle.VideoViewActivityInjector;
import com.ralvidex.guohao.ui.mine.AboutActivity;
import com.ralvidex.guohao.ui.mine.AboutActivityInjector;
import com.ralvidex.guohao.ui.mine.AddAddressActivity;
import com.ralvidex.guohao.ui.mine.AddAddressActivityInjector;
import com.ralvidex.guohao.ui.mine.AddressListActivity;
import com.ralvidex.guohao.ui.mine.AddressListActivityInjector;
import com.ralvidex.guohao.ui.mine.FeedBackActivity;
import com.ralvidex.guohao.ui.mine.FeedBackActivityInjector;
import com.ralvidex.guohao.ui.mine.HealthyPostRecordActivity;
import com.ralvidex.guohao.ui.mine.HealthyPostRecordActivityInjector;
import com.ralvidex.guohao.ui.mine.MineFragment;
import com.ralvidex.guohao.ui.mine.MineFragmentInjector;
import com.ralvidex.guohao.ui.mine.SettingActivity;
import com.ralvidex.guohao.ui.mine.SettingActivityInjector;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyActivity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyActivityInjector;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep1Activity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep1ActivityInjector;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep2Activity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep2ActivityInjector;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep3Activity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyStep3ActivityInjector;
import com.ralvidex.guohao.ui.mine.apply.MyApplyActivity;
import com.ralvidex.guohao.ui.mine.apply.MyApplyActivityInjector;
import com.ralvidex.guohao.ui.mine.course.CourseListActivity;
import com.ralvidex.guohao.ui.mine.course.CourseListActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.course.MemberCourseActivityBase;
import com.ralvidex.guohao.ui.mine.course.MemberCourseActivityBase_MembersInjector;
import com.ralvidex.guohao.ui.mine.course.MinePostBaseListActivity;
import com.ralvidex.guohao.ui.mine.course.MinePostBaseListActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.course.PostOnlineCourseActivity;
import com.ralvidex.guohao.ui.mine.course.PostOnlineCourseActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.course.SignUpDetailActivityBase;
import com.ralvidex.guohao.ui.mine.course.SignUpDetailActivityBase_MembersInjector;
import com.ralvidex.guohao.ui.mine.course.StartLiveActivity;
import com.ralvidex.guohao.ui.mine.course.StartLiveActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.doctorData.DoctorDataActivity;
import com.ralvidex.guohao.ui.mine.doctorData.DoctorDataActivityInjector;
import com.ralvidex.guohao.ui.mine.doctorData.MedicinalListActivity;
import com.ralvidex.guohao.ui.mine.doctorData.MedicinalListActivityInjector;
import com.ralvidex.guohao.ui.mine.doctorData.PrescriptionDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorData.PrescriptionDetailActivityInjector;
import com.ralvidex.guohao.ui.mine.doctorData.PrescriptionListActivity;
import com.ralvidex.guohao.ui.mine.doctorData.PrescriptionListActivityInjector;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainActivityBase;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainActivityBaseInjector;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivityInjector;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.PostGainActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.PostGainActivityInjector;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyListFragment;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyListFragment_MembersInjector;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperPostActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperPostActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.favor.MyFavoriteActivity;
import com.ralvidex.guohao.ui.mine.favor.MyFavoriteActivityMembersInjector;
import com.ralvidex.guohao.ui.mine.favor.MyFavoriteSecondActivity;
import com.ralvidex.guohao.ui.mine.favor.MyFavoriteSecondActivityMembersInjector;
import com.ralvidex.guohao.ui.mine.favor.SelectFolderActivity;
import com.ralvidex.guohao.ui.mine.favor.SelectFolderActivityMembersInjector;
import com.ralvidex.guohao.ui.mine.healthrecord.CaseHistoryFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.CaseHistoryFragmentMembersInjector;
import com.ralvidex.guohao.ui.mine.healthrecord.DoctorPrescriptionListFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.DoctorPrescriptionListFragment_MembersInjector;
import com.ralvidex.guohao.ui.mine.healthrecord.HealthRecordActivity;
import com.ralvidex.guohao.ui.mine.healthrecord.PersonalDiaryFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.PersonalDiaryFragment_MembersInjector;
import com.ralvidex.guohao.ui.mine.hospital.MyConsultationActivityBase;
import com.ralvidex.guohao.ui.mine.hospital.MyConsultationActivityBase_MembersInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyEmaileActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyEmailActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGoodAtActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGoodAtActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyIntroActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyIntroActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyLoginPwdActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyLoginPwdActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPayPwdActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPayPwdActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPhoneActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPhoneActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPriceActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPriceActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserInfoActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserInfoActivityInjector;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserNameActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserNameActivityInjector;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareCenterActivity;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareCenterActivityMembersInjector;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareOrderActivityBase;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareOrderActivityBaseMembersInjector;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareReckoningActivity;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareReckoningActivityMembersInjector;
import com.ralvidex.guohao.ui.mine.wallet.ConsultationBalanceActivityBase;
import com.ralvidex.guohao.ui.mine.wallet.ConsultationBalanceActivityBase_MembersInjector;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletDetailActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletRecordActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletRecordActivity_MembersInjector;
import com.ralvidex.guohao.ui.mine.wallet.WechatWithdrawFragment;
import com.ralvidex.guohao.ui.mine.wallet.WechatWithdrawFragment_MembersInjector;
import com.ralvidex.guohao.ui.mine.wallet.WithdrawActivity;
import com.ralvidex.guohao.ui.mine.wallet.ZfbWithdrawFragment;
import com.ralvidex.guohao.ui.mine.wallet.ZfbWithdrawFragment_MembersInjector;
import com.ralvidex.guohao.ui.order.LogisticsActivity;
import com.ralvidex.guohao.ui.order.LogisticsActivity_MembersInjector;
import com.ralvidex.guohao.ui.order.OrderDetailActivity;
import com.ralvidex.guohao.ui.order.OrderDetailActivity_MembersInjector;
import com.ralvidex.guohao.ui.order.OrderListFragment;
import com.ralvidex.guohao.ui.order.OrderRelatedActivity_MembersInjector;
import com.ralvidex.guohao.ui.search.SearchActivity;
import com.ralvidex.guohao.ui.search.SearchActivity_MembersInjector;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.ui.search.SearchMainActivity_MembersInjector;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.ui.share.ShareCircleActivity;
import com.ralvidex.guohao.ui.share.ShareCircleActivity_MembersInjector;
import com.ralvidex.guohao.utils.AppConfig;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one cached provider per application-level binding and can be created only through
 * builder().build(). A second build() yields a second component with its own providers, so its
 * singletons are separate from the first component's and never shared with it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Cached UploadManager from AppModuleUploadManagerFactory. The first get() creates it, and
     * every screen that takes an upload manager, such as HealthCircleActivity, PostForumActivity
     * or HybridActivity, then receives that same instance.
     */
    private Provider<UploadManager> provideQiNiuUploadManagerProvider;

    /**
     * Cached UserCache from AppModuleUserManagerFactory. After the HttpService it is the object
     * handed out most often, reaching targets under many member names: session, cache,
     * cacheHelper, userManager, loginManager, userProfile, userSession, state, presenter and
     * chatRepository.
     */
    private Provider<UserCache> provideUserInfoProvider;

    /**
     * One OkHttpClient.Builder provider that is the input to both the default client factory and
     * the download client factory, so the two client chains start from the same cached Builder
     * object.
     */
    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    /**
     * Default OkHttpClient built from the shared Builder provider. Within this class its only
     * consumer is the default Retrofit factory.
     */
    private Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

    /**
     * Retrofit over the default client. Its only consumer here is the HttpService factory, which
     * keeps it apart from the download Retrofit.
     */
    private Provider<Retrofit> provideDefaultRetrofitProvider;

    /**
     * Cached HttpService created from the default Retrofit. Nearly every inject helper reads it,
     * so the first such injection creates the whole default chain (Builder, client, Retrofit,
     * service), and every later read returns that same HttpService.
     */
    private Provider<HttpService> provideHttpServiceProvider;

    /**
     * Despite its name, holds the AppConfig from AppModuleUtilsFactory. MainActivity is the only
     * target that receives it; other members named appConfig get the module's config helper
     * instead.
     */
    private Provider<AppConfig> provideBackPressedUtilProvider;

    /**
     * Cached Gson from NetworkModuleGsonFactory. That factory takes no other provider, so a target
     * that needs only Gson can be injected without creating any OkHttpClient or Retrofit.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * The raw AppModule, kept after initialize because the config helper is never wrapped in a
     * provider. AppModuleHelperFactory.proxyProvideConfigHelper is called on this module at each
     * injection that needs the helper.
     */
    private AppModule applicationModule;

    /**
     * Retrofit over the download client, separate from the default Retrofit. Only the
     * DownLoadService factory is given it.
     */
    private Provider<Retrofit> provideDownLoadRetrofitProvider;

    /**
     * Cached LocationHelper from AppModulePreferencesFactory, built with the Context provider.
     * Targets receive it under varied member names (prefs, utils, helper, data, commonHelper and
     * userManager), so the member name alone does not reveal the type delivered.
     */
    private Provider<LocationHelper> provideLocServiceProvider;

    /**
     * Cached Context from AppModuleContextFactory. In this class it is used only as the input of
     * the LocationHelper factory and is never injected into a target directly.
     */
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Download OkHttpClient, built from the same Builder provider as the default client but
     * through its own factory, with its own cache.
     */
    private Provider<OkHttpClient> providedownLoadOkHttpClientProvider;

    /**
     * Cached DownLoadService from the download Retrofit. VideoViewActivity is its only recipient,
     * so the download client and download Retrofit are created only when that activity is
     * injected.
     */
    private Provider<DownLoadService> provideDownLoadServiceProvider;

    /**
     * Called only from Builder.build, which has already defaulted the NetworkModule and rejected a
     * missing AppModule, so initialize never receives a null module.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder on each call; two builders share no modules.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wires every provider once. Each factory takes the provider fields it is given at create
     * time, so a dependency field must already be assigned when a dependent factory is created;
     * otherwise that factory would hold null and fail on its first get(). No object is created
     * here: each binding is deferred until its first get().
     */
    private void initialize(final Builder builder) {

        // Comes first because two later factories take this provider: the default client and the
        // download client. DoubleCheck.provider makes the first get() call through to the factory
        // and store the result, with double-checked locking so that concurrent first calls still
        // end with one stored instance. Every later get() returns that stored object, and all
        // thirteen bindings here use this wrapper.
        this.provideOkHttpClientBuilderProvider =
                DoubleCheck.provider(
                        NetworkModuleClientBuilderFactory.create(builder.netModule));

        // Depends on the Builder provider assigned just above; moving this statement before it
        // would hand a null provider to the factory.
        this.provideDefaultOkHttpClientProvider =
                DoubleCheck.provider(
                        NetworkModuleDefaultClientFactory.create(
                                builder.netModule, provideOkHttpClientBuilderProvider));

        // The default Retrofit is built on the default client, so the client field must be set
        // before this statement runs.
        this.provideDefaultRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModuleDefaultRetrofitFactory.create(
                                builder.netModule, provideDefaultOkHttpClientProvider));

        // Last link of the default chain. A get() here reaches back through the Retrofit, client
        // and Builder providers, creating each on first use and reusing it afterwards.
        this.provideHttpServiceProvider =
                DoubleCheck.provider(
                        NetworkModuleHttpServiceFactory.create(
                                builder.netModule, provideDefaultRetrofitProvider));

        // Independent of the network chain, since it needs only the AppModule, so its position
        // among the other statements is free.
        this.provideBackPressedUtilProvider =
                DoubleCheck.provider(AppModuleUtilsFactory.create(builder.applicationModule));

        // Like the AppConfig binding, it depends only on the AppModule and takes no other
        // provider.
        this.provideUserInfoProvider =
                DoubleCheck.provider(AppModuleUserManagerFactory.create(builder.applicationModule));

        // Gson needs only the NetworkModule, which is why injecting Gson alone never touches an
        // HTTP client.
        this.provideGsonProvider =
                DoubleCheck.provider(NetworkModuleGsonFactory.create(builder.netModule));

        // Stored for the config helper calls made during injection, which go straight to the
        // module and bypass any provider.
        this.applicationModule = builder.applicationModule;

        // The upload manager comes from the AppModule alone, with no provider inputs.
        this.provideQiNiuUploadManagerProvider =
                DoubleCheck.provider(AppModuleUploadManagerFactory.create(builder.applicationModule));

        // The Context provider must be assigned before the LocationHelper factory below takes it.
        this.provideApplicationContextProvider =
                DoubleCheck.provider(AppModuleContextFactory.create(builder.applicationModule));

        // The LocationHelper factory takes both the module and the Context provider assigned just
        // above, so creating the LocationHelper is what first pulls the Context through its cache.
        this.provideLocServiceProvider =
                DoubleCheck.provider(
                        AppModulePreferencesFactory.create(
                                builder.applicationModule, provideApplicationContextProvider));

        // Second client built on the same Builder provider as the default client. Because that
        // provider is cached, both client factories get the same Builder instance when they ask
        // for it.
        this.providedownLoadOkHttpClientProvider =
                DoubleCheck.provider(
                        NetworkModuleDownloadClientFactory.create(
                                builder.netModule, provideOkHttpClientBuilderProvider));

        // The download Retrofit depends on the download client field, which must be assigned
        // before this statement.
        this.provideDownLoadRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModuleDownloadRetrofitFactory.create(
                                builder.netModule, providedownLoadOkHttpClientProvider));

        // Last binding; nothing else in initialize depends on it, so it can safely stay at the
        // end.
        this.provideDownLoadServiceProvider =
                DoubleCheck.provider(
                        NetworkModuleDownLoadServiceFactory.create(
                                builder.netModule, provideDownLoadRetrofitProvider));
    }

    /**
     * Returns a new ActivityComponentImpl on each call. The inner class holds no fields and reads
     * every dependency from this component, so all returned instances hand out the same
     * singletons.
     */
    @Override
    public ActivityComponent plusActivity() {
        return new ActivityComponentImpl();
    }

    /**
     * Same pattern as plusActivity: a fresh, stateless FragmentComponentImpl whose injections
     * share this component's cached instances with the activity side.
     */
    @Override
    public FragmentComponent plusFragment() {
        return new FragmentComponentImpl();
    }

    /**
     * Collects modules before the component exists; only build() turns them into a component.
     */
    public static final class Builder {
        /**
         * Required: build() throws if it is still null.
         */
        private AppModule applicationModule;

        /**
         * Optional: build() substitutes a new NetworkModule when it is unset.
         */
        private NetworkModule netModule;

        /**
         * Private, so the only way to get a Builder is DaggerApplicationComponent.builder().
         */
        private Builder() {
        }

        /**
         * Rejects null through Dagger's Preconditions.checkNotNull, which throws
         * NullPointerException. Calling the setter twice keeps the last module passed.
         */
        public Builder applicationModule(AppModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Same null rule as applicationModule. Leaving it unset is allowed because build()
         * supplies a default, but passing null explicitly still throws.
         */
        public Builder netModule(NetworkModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        /**
         * Validates, then constructs. Example: builder().applicationModule(m).build() gets a new
         * NetworkModule and succeeds, while builder().build() without an AppModule throws
         * IllegalStateException naming the AppModule class.
         */
        public ApplicationComponent build() {
            // The default is written into the Builder itself, so a later build() on the same
            // Builder reuses that NetworkModule object, though each build still gets its own
            // providers.
            if (netModule == null) {
                this.netModule = new NetworkModule();
            }
            // There is no default for the AppModule, so this is the only way build() can fail.
            if (applicationModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Modules are read from the Builder only during initialize, so setting a module on
            // this Builder after build() returns does not change the component already made.
            return new DaggerApplicationComponent(this);
        }
    }

    /**
     * Activity-side injector. Each public inject forwards to a private helper that sets the
     * target's members from the outer component's providers and returns the same target. Three
     * overloads have empty bodies, so calling them sets nothing.
     */
    private final class ActivityComponentImpl implements ActivityComponent {

        /**
         * The helper's return value is dropped here, since the target is modified in place.
         */
        @Override
        public void inject(SplashActivity target) {
            injectSplashActivity(target);
        }

        @Override
        public void inject(MainActivity target) {
            injectMainActivity(target);
        }

        @Override
        public void inject(PhoneLoginActivity target) {
            injectPhoneLoginActivity(target);
        }

        @Override
        public void inject(BindPhoneActivity target) {
            injectBindPhoneActivity(target);
        }

        @Override
        public void inject(VerifityPhoneActivity target) {
            injectVerifityPhoneActivity(target);
        }

        @Override
        public void inject(PwdLoginActivity target) {
            injectPwdLoginActivity(target);
        }

        @Override
        public void inject(SettingActivity target) {
            injectSettingActivity(target);
        }

        @Override
        public void inject(ModifyPhoneActivity target) {
            injectModifyPhoneActivity(target);
        }

        @Override
        public void inject(ModifyUserInfoActivity target) {
            injectModifyUserInfoActivity(target);
        }

        @Override
        public void inject(ModifyUserNameActivity target) {
            injectModifyUserNameActivity(target);
        }

        @Override
        public void inject(ModifyGenderActivity target) {
            injectModifyGenderActivity(target);
        }

        @Override
        public void inject(ModifyEmaileActivity target) {
            injectModifyEmaileActivity(target);
        }

        @Override
        public void inject(ModifyLoginPwdActivity target) {
            injectModifyLoginPwdActivity(target);
        }

        @Override
        public void inject(HealthCircleActivity target) {
            injectHealthCircleActivity(target);
        }

        @Override
        public void inject(FindConsultantActivityBase target) {
            injectFindConsultantActivityBase(target);
        }

        @Override
        public void inject(FindDoctorActivityBase target) {
            injectFindDoctorActivityBase(target);
        }

        @Override
        public void inject(HospitalActivityBase target) {
            injectHospitalActivityBase(target);
        }

        @Override
        public void inject(DoctorListActivity target) {
            injectDoctorListActivity(target);
        }

        @Override
        public void inject(AddressBookActivity target) {
            injectAddressBookActivity(target);
        }

        @Override
        public void inject(PublishActivity target) {
            injectPublishActivity(target);
        }

        @Override
        public void inject(SearchPersonActivity target) {
            injectSearchPersonActivity(target);
        }

        @Override
        public void inject(FriendDetailActivity target) {
            injectFriendDetailActivity(target);
        }

        @Override
        public void inject(ConsultantPublishActivity target) {
            injectConsultantPublishActivity(target);
        }

        @Override
        public void inject(PayForConsultActivity target) {
            injectPayForConsultActivity(target);
        }

        @Override
        public void inject(DoctorDetailActivity target) {
            injectDoctorDetailActivity(target);
        }

        @Override
        public void inject(FollowDoctorActivity target) {
            injectFollowDoctorActivity(target);
        }

        @Override
        public void inject(ConsultantDetailActivity target) {
            injectConsultantDetailActivity(target);
        }

        @Override
        public void inject(ConsultantNearActivity target) {
            injectConsultantNearActivity(target);
        }

        @Override
        public void inject(DoctorNearActivity target) {
            injectDoctorNearActivity(target);
        }

        @Override
        public void inject(ChinessMedicineClassActivity target) {
            injectChinessMedicineClassActivity(target);
        }

        @Override
        public void inject(VideoViewActivity target) {
            injectVideoViewActivity(target);
        }

        @Override
        public void inject(MedicalRecordActivitiy target) {
            injectMedicalRecordActivitiy(target);
        }

        @Override
        public void inject(MyWalletActivity target) {
            injectMyWalletActivity(target);
        }

        @Override
        public void inject(ShareCenterActivity target) {
            injectShareCenterActivity(target);
        }

        @Override
        public void inject(ForumHealthActivityBase target) {
            injectForumHealthActivityBase(target);
        }

        @Override
        public void inject(ForumHealthDetailActivity target) {
            injectForumHealthDetailActivity(target);
        }

        @Override
        public void inject(MyTopicActivityBase target) {
            injectMyTopicActivityBase(target);
        }

        @Override
        public void inject(MyWalletRecordActivity target) {
            injectMyWalletRecordActivity(target);
        }

        @Override
        public void inject(ConsultationBalanceActivityBase target) {
            injectConsultationBalanceActivityBase(target);
        }

        @Override
        public void inject(ClassDetailActivity target) {
            injectClassDetailActivity(target);
        }

        @Override
        public void inject(PayForClassActivity target) {
            injectPayForClassActivity(target);
        }

        @Override
        public void inject(ModifyPayPwdActivity target) {
            injectModifyPayPwdActivity(target);
        }

        @Override
        public void inject(PostForumActivity target) {
            injectPostForumActivity(target);
        }

        @Override
        public void inject(ConsultationDetailActivity target) {
            injectConsultationDetailActivity(target);
        }

        @Override
        public void inject(MemberCourseActivityBase target) {
            injectMemberCourseActivityBase(target);
        }

        @Override
        public void inject(MinePostBaseListActivity target) {
            injectMinePostBaseListActivity(target);
        }

        @Override
        public void inject(PostOnlineCourseActivity target) {
            injectPostOnlineCourseActivity(target);
        }

        @Override
        public void inject(SignUpDetailActivityBase target) {
            injectSignUpDetailActivityBase(target);
        }

        @Override
        public void inject(HealthyPostRecordActivity target) {
            injectHealthyPostRecordActivity(target);
        }

        @Override
        public void inject(FillInMrActivity target) {
            injectFillInMrActivity(target);
        }

        @Override
        public void inject(PaperDetailActivity target) {
            injectPaperDetailActivity(target);
        }

        @Override
        public void inject(PaperPostActivity target) {
            injectPaperPostActivity(target);
        }

        @Override
        public void inject(GainActivityBase target) {
            injectGainActivityBase(target);
        }

        @Override
        public void inject(PostGainActivity target) {
            injectPostGainActivity(target);
        }

        @Override
        public void inject(GainDetailActivity target) {
            injectGainDetailActivity(target);
        }

        @Override
        public void inject(DoctorDataActivity target) {
            injectDoctorDataActivity(target);
        }

        @Override
        public void inject(MyConsultationActivityBase target) {
            injectMyConsultationActivityBase(target);
        }

        @Override
        public void inject(RecipeActivity target) {
            injectRecipeActivity(target);
        }

        @Override
        public void inject(MapLocalActivity target) {
            injectMapLocalActivity(target);
        }

        @Override
        public void inject(ShareOrderActivityBase target) {
            injectShareOrderActivityBase(target);
        }

        @Override
        public void inject(ShareReckoningActivity target) {
            injectShareReckoningActivity(target);
        }

        @Override
        public void inject(DoctorResultBaseListActivity target) {
            injectDoctorResultBaseListActivity(target);
        }

        @Override
        public void inject(DoctorPaperBaseListActivity target) {
            injectDoctorPaperBaseListActivity(target);
        }

        @Override
        public void inject(DoctorSuccessBaseListActivity target) {
            injectDoctorSuccessBaseListActivity(target);
        }

        @Override
        public void inject(DoctorClassBaseListActivity target) {
            injectDoctorClassBaseListActivity(target);
        }

        @Override
        public void inject(SearchMainActivity target) {
            injectSearchMainActivity(target);
        }

        @Override
        public void inject(ShareCircleActivity target) {
            injectShareCircleActivity(target);
        }

        @Override
        public void inject(ModifyGoodAtActivity target) {
            injectModifyGoodAtActivity(target);
        }

        @Override
        public void inject(ModifyIntroActivity target) {
            injectModifyIntroActivity(target);
        }

        @Override
        public void inject(ModifyPriceActivity target) {
            injectModifyPriceActivity(target);
        }

        @Override
        public void inject(RecipeDetailActivity target) {
            injectRecipeDetailActivity(target);
        }

        @Override
        public void inject(HealthyCircleDetailActivity target) {
            injectHealthyCircleDetailActivity(target);
        }

        @Override
        public void inject(HealthUnReadCircleActivity target) {
            injectHealthUnReadCircleActivity(target);
        }

        @Override
        public void inject(SearchDoctorDataActivity target) {
            injectSearchDoctorDataActivity(target);
        }

        @Override
        public void inject(TransferActivity target) {
            injectTransferActivity(target);
        }

        @Override
        public void inject(ShareDoctorActivityBase target) {
            injectShareDoctorActivityBase(target);
        }

        @Override
        public void inject(StartLiveActivity target) {
            injectStartLiveActivity(target);
        }

        // No members to inject.
        @Override
        public void inject(MaladyActivity target) {

        }

        @Override
        public void inject(ConfirmTransferActivity target) {
            injectConfirmTransferActivity(target);
        }

        @Override
        public void inject(ConfirmReceiveActivity target) {
            injectConfirmReceiveActivity(target);
        }

        @Override
        public void inject(PayForRecipeActivity target) {
            injectPayForRecipeActivity(target);
        }

        @Override
        public void inject(CollectionMoneyActivity target) {
            injectCollectionMoneyActivity(target);
        }

        @Override
        public void inject(PayForCollectionActivity target) {
            injectPayForCollectionActivity(target);
        }

        /**
         * Unlike the other overloads, this one sets the HttpService inline rather than through a
         * private helper; the effect is the same single assignment from the cached provider.
         */
        @Override
        public void inject(AlbumCoverActivity target) {
            AlbumCoverActivityInjector.injectHttpService(
                    target, DaggerApplicationComponent.this.provideHttpServiceProvider.get());
        }

        @Override
        public void inject(FriendRemarkActivity target) {
            injectFriendRemarkActivity(target);
        }

        @Override
        public void inject(MineHealthCircleActivity target) {
            injectMineHealthCircleActivity(target);
        }

        @Override
        public void inject(DoctorApplyStep1Activity target) {
            injectDoctorApplyStep1Activity(target);
        }

        @Override
        public void inject(DoctorApplyStep2Activity target) {
            injectDoctorApplyStep2Activity(target);
        }

        @Override
        public void inject(MyApplyActivity target) {
            injectMyApplyActivity(target);
        }

        @Override
        public void inject(HybridActivity target) {
            injectHybridActivity(target);
        }

        @Override
        public void inject(CourseListActivity target) {
            injectCourseListActivity(target);
        }

        @Override
        public void inject(ConsultantRegisterActivity target) {
            injectConsultantRegisterActivity(target);
        }

        // No members to inject.
        @Override
        public void inject(HealthRecordActivity target) {

        }

        // No members to inject.
        @Override
        public void inject(WithdrawActivity target) {

        }

        @Override
        public void inject(MyWalletDetailActivity target) {
            injectMyWalletDetailActivity(target);
        }

        @Override
        public void inject(StartGroupChatActivity target) {
            injectStartGroupChatActivity(target);
        }

        @Override
        public void inject(EstimateActivity target) {
            injectEstimateActivity(target);
        }

        @Override
        public void inject(RedPackageActivity target) {
            injectRedPackageActivity(target);
        }

        @Override
        public void inject(ConfirmRedPackageActivity target) {
            injectConfirmRedPackageActivity(target);
        }

        @Override
        public void inject(MyFavoriteActivity target) {
            injectMyFavoriteActivity(target);
        }

        @Override
        public void inject(MyFavoriteSecondActivity target) {
            injectMyFavoriteSecondActivity(target);
        }

        @Override
        public void inject(SelectFolderActivity target) {
            injectSelectFolderActivity(target);
        }

        @Override
        public void inject(TRTCMainActivity target) {
            injectTRTCMainActivity(target);
        }

        @Override
        public void inject(GroupSendSelActivity target) {
            injectGroupSendSelActivity(target);
        }

        /**
         * Forwards to a helper that uses BaseListActivityMembersInjector instead of an injector
         * named after this class.
         */
        @Override
        public void inject(MedicalSeachBaseListActivity target) {
            injectMedicalSeachBaseListActivity(target);
        }

        @Override
        public void inject(IMCallActivity target) {
            injectIMCallActivity(target);
        }

        @Override
        public void inject(NewChatActivity target) {
            injectNewChatActivity(target);
        }

        @Override
        public void inject(FeedBackActivity target) {
            injectFeedBackActivity(target);
        }

        @Override
        public void inject(DoctorApplyActivity target) {
            injectDoctorApplyActivity(target);
        }

        @Override
        public void inject(SendShopActivity target) {
            injectSendShopActivity(target);
        }

        @Override
        public void inject(AboutActivity target) {
            injectAboutActivity(target);
        }

        @Override
        public void inject(TransmitActivity target) {
            injectTransmitActivity(target);
        }

        @Override
        public void inject(TransmitCircleActivity target) {
            injectTransmitCircleActivity(target);
        }

        @Override
        public void inject(DoctorApplyStep3Activity target) {
            injectDoctorApplyStep3Activity(target);
        }

        @Override
        public void inject(ApplyHospitalActivity target) {
            injectApplyHospitalActivity(target);
        }

        @Override
        public void inject(ChatActivity target) {
            injectChatActivity(target);
        }

        @Override
        public void inject(HealthyActivityBase target) {
            injectHealthyActivityBase(target);
        }

        @Override
        public void inject(HybridAugActivity target) {
            injectHybridAugActivity(target);
        }

        @Override
        public void inject(SearchActivity target) {
            injectSearchActivity(target);
        }

        @Override
        public void inject(PrescriptionListActivity target) {
            injectPrescriptionListActivity(target);
        }

        @Override
        public void inject(PrescriptionDetailActivity target) {
            injectPrescriptionDetailActivity(target);
        }

        @Override
        public void inject(MedicinalListActivity target) {
            injectMedicinalListActivity(target);
        }

        @Override
        public void inject(AddressListActivity target) {
            injectAddressListActivity(target);
        }

        @Override
        public void inject(AddAddressActivity target) {
            injectAddAddressActivity(target);
        }

        @Override
        public void inject(InputOrderActivity target) {
            injectInputOrderActivity(target);
        }

        @Override
        public void inject(OrderDetailActivity target) {
            injectOrderDetailActivity(target);
        }

        @Override
        public void inject(PayResultActivity target) {
            injectPayResultActivity(target);
        }

        @Override
        public void inject(LogisticsActivity target) {
            injectLogisticsActivity(target);
        }

        /**
         * Sets only the HttpService. If this is the first injection in the process, the get()
         * creates the default Builder, client, Retrofit and service, and later screens reuse all
         * four.
         */
        private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
            AddAddressActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());
            return instance;
        }

        /**
         * A single HttpService assignment. No user state or upload manager is read, so this
         * injection does not create the UserCache or UploadManager.
         */
        private AddressBookActivity injectAddressBookActivity(AddressBookActivity instance) {
            AddressBookActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());
            return instance;
        }

        /**
         * Only the HttpService; the object returned is the same one passed in.
         */
        private AddressListActivity injectAddressListActivity(AddressListActivity instance) {
            AddressListActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());
            return instance;
        }

        /**
         * Sets three members from three sources: a config helper obtained from the AppModule on
         * this call, the cached HttpService, and the cached LocationHelper.
         */
        private ApplyHospitalActivity injectApplyHospitalActivity(ApplyHospitalActivity instance) {

            // Not cached by this component: each injection of this activity calls the module
            // method again, so two activity instances mean two module calls.
            ApplyHospitalActivity_MembersInjector.injectDataManager(
                    instance,
                    AppModuleHelperFactory.proxyProvideConfigHelper(
                            DaggerApplicationComponent.this.applicationModule));

            ApplyHospitalActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            // The prefs member receives the LocationHelper singleton, which is built with the
            // cached Context provider.
            ApplyHospitalActivity_MembersInjector.injectPrefs(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            return instance;
        }

        /**
         * Sets just the HttpService; an AboutActivity injected before any other screen triggers
         * creation of the default network chain.
         */
        private AboutActivity injectAboutActivity(AboutActivity instance) {
            AboutActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * Only the HttpService is set; unlike PhoneLoginActivity and PwdLoginActivity, this screen
         * is given neither Gson nor the UserCache.
         */
        private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
            BindPhoneActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());
            return instance;
        }

        /**
         * UserCache is assigned before the HttpService. Both are singletons, so the same two
         * objects reach ChatFragment through the fragment component.
         */
        private ChatActivity injectChatActivity(ChatActivity instance) {

            ChatActivity_MembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ChatActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The session member receives the UserCache singleton, the same instance other screens see
         * as cache or userManager.
         */
        private ChinessMedicineClassActivity injectChinessMedicineClassActivity(
                ChinessMedicineClassActivity instance) {

            ChinessMedicineClassActivity_MembersInjector.injectSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ChinessMedicineClassActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService first, then the UserCache as userManager; both reads return cached instances
         * after their first creation anywhere in the app.
         */
        private SettingActivity injectSettingActivity(SettingActivity instance) {

            SettingActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            SettingActivityInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Two members: the HttpService and, as userInfoManager, the shared UserCache.
         */
        private ConsultantDetailActivity injectConsultantDetailActivity(
                ConsultantDetailActivity instance) {
            ConsultantDetailActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ConsultantDetailActivityMembersInjector.injectUserInfoManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * The utils member receives the LocationHelper singleton, while MainActivity's member of
         * the same name receives the AppConfig; the two are different types.
         */
        private ConsultantNearActivity injectConsultantNearActivity(ConsultantNearActivity instance) {

            ConsultantNearActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ConsultantNearActivity_MembersInjector.injectUtils(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            return instance;
        }

        /**
         * Touches five singletons in one pass. If this is the first injection in the process, it
         * creates the default network chain for the HttpService, then the UserCache, the
         * UploadManager, the Context plus LocationHelper, and Gson; a second
         * ConsultantPublishActivity creates none of these again.
         */
        private ConsultantPublishActivity injectConsultantPublishActivity(
                ConsultantPublishActivity instance) {

            ConsultantPublishActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ConsultantPublishActivity_MembersInjector.injectLoginManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ConsultantPublishActivity_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            // The helper member here is the LocationHelper, not the module's config helper that
            // other screens receive under the same name.
            ConsultantPublishActivity_MembersInjector.injectHelper(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            ConsultantPublishActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        /**
         * Receives both kinds of helper: the helper member takes the config helper obtained from
         * the AppModule on each call, and commonHelper takes the cached LocationHelper.
         */
        private ConsultantRegisterActivity injectConsultantRegisterActivity(
                ConsultantRegisterActivity instance) {

            // Obtained from the module on every injection, unlike the four provider-backed members
            // that follow.
            ConsultantRegisterActivity_MembersInjector.injectHelper(
                    instance,
                    AppModuleHelperFactory.proxyProvideConfigHelper(
                            DaggerApplicationComponent.this.applicationModule));

            ConsultantRegisterActivity_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            ConsultantRegisterActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ConsultantRegisterActivity_MembersInjector.injectLoginManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ConsultantRegisterActivity_MembersInjector.injectCommonHelper(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            return instance;
        }

        /**
         * HttpService only. Among the transfer screens, only TransferActivity and
         * PayForCollectionActivity also receive Gson.
         */
        private CollectionMoneyActivity injectCollectionMoneyActivity(
                CollectionMoneyActivity instance) {

            CollectionMoneyActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * A single HttpService assignment from the shared provider.
         */
        private ConfirmReceiveActivity injectConfirmReceiveActivity(ConfirmReceiveActivity instance) {

            ConfirmReceiveActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService only, while RedPackageActivity in the same package also receives Gson.
         */
        private ConfirmRedPackageActivity injectConfirmRedPackageActivity(
                ConfirmRedPackageActivity instance) {
            ConfirmRedPackageActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ConfirmTransferActivity injectConfirmTransferActivity(ConfirmTransferActivity instance) {

            ConfirmTransferActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ConsultationBalanceActivityBase injectConsultationBalanceActivityBase(
                ConsultationBalanceActivityBase instance) {
            ConsultationBalanceActivityBase_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * Three members: the HttpService, the UserCache as loginManager, and the LocationHelper as
         * helper.
         */
        private ConsultationDetailActivity injectConsultationDetailActivity(
                ConsultationDetailActivity instance) {
            ConsultationDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ConsultationDetailActivity_MembersInjector.injectLoginManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ConsultationDetailActivity_MembersInjector.injectHelper(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            return instance;
        }

        /**
         * Needs only the UserCache as session, so injecting it creates no network objects.
         */
        private CourseListActivity injectCourseListActivity(CourseListActivity instance) {
            CourseListActivity_MembersInjector.injectSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * HttpService only, whereas the three DoctorApplyStep screens each also receive the
         * UserCache.
         */
        private DoctorApplyActivity injectDoctorApplyActivity(DoctorApplyActivity instance) {
            DoctorApplyActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * Four members in this order: the config helper from the module, the HttpService, the
         * UserCache as userManager, and the LocationHelper under the name data.
         */
        private DoctorApplyStep1Activity injectDoctorApplyStep1Activity(
                DoctorApplyStep1Activity instance) {

            DoctorApplyStep1ActivityInjector.injectHelper(
                    instance,
                    AppModuleHelperFactory.proxyProvideConfigHelper(
                            DaggerApplicationComponent.this.applicationModule));

            DoctorApplyStep1ActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            DoctorApplyStep1ActivityInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            DoctorApplyStep1ActivityInjector.injectData(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            return instance;
        }

        /**
         * The UploadManager is assigned first, then the HttpService and the UserCache;
         * DoctorApplyStep3Activity follows the identical sequence.
         */
        private DoctorApplyStep2Activity injectDoctorApplyStep2Activity(
                DoctorApplyStep2Activity instance) {

            DoctorApplyStep2ActivityInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            DoctorApplyStep2ActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            DoctorApplyStep2ActivityInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Mirrors Step2 exactly: UploadManager, HttpService, then UserCache, all cached
         * singletons.
         */
        private DoctorApplyStep3Activity injectDoctorApplyStep3Activity(
                DoctorApplyStep3Activity instance) {

            DoctorApplyStep3ActivityInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            DoctorApplyStep3ActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            DoctorApplyStep3ActivityInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private DoctorClassBaseListActivity injectDoctorClassBaseListActivity(
                DoctorClassBaseListActivity instance) {

            DoctorClassBaseListActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService only; the prescription and medicinal list screens nearby are wired the same
         * way.
         */
        private DoctorDataActivity injectDoctorDataActivity(DoctorDataActivity instance) {
            DoctorDataActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * Two members: the HttpService and the UserCache, which arrives under the name
         * loginManager.
         */
        private DoctorDetailActivity injectDoctorDetailActivity(DoctorDetailActivity instance) {

            DoctorDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            DoctorDetailActivity_MembersInjector.injectLoginManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private DoctorListActivity injectDoctorListActivity(DoctorListActivity instance) {

            DoctorListActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The userManager member receives the LocationHelper here, not the UserCache that
         * SendShopActivity and others receive under that name.
         */
        private DoctorNearActivity injectDoctorNearActivity(DoctorNearActivity instance) {
            DoctorNearActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            DoctorNearActivityMembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            return instance;
        }

        private DoctorPaperBaseListActivity injectDoctorPaperBaseListActivity(
                DoctorPaperBaseListActivity instance) {

            DoctorPaperBaseListActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private DoctorResultBaseListActivity injectDoctorResultBaseListActivity(
                DoctorResultBaseListActivity instance) {

            DoctorResultBaseListActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private DoctorSuccessBaseListActivity injectDoctorSuccessBaseListActivity(
                DoctorSuccessBaseListActivity instance) {

            DoctorSuccessBaseListActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService plus Gson. Creating Gson needs no network objects, but the HttpService get()
         * may build the default chain.
         */
        private EstimateActivity injectEstimateActivity(EstimateActivity instance) {

            EstimateActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            EstimateActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {

            FeedBackActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * Three members: the HttpService, the UserCache as userInfo, and the shared UploadManager.
         */
        private FillInMrActivity injectFillInMrActivity(FillInMrActivity instance) {

            FillInMrActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            FillInMrActivity_MembersInjector.injectUserInfo(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            FillInMrActivity_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        /**
         * The loginManager member is the UserCache singleton; the HttpService is assigned first.
         */
        private FindConsultantActivityBase injectFindConsultantActivityBase(
                FindConsultantActivityBase instance) {

            FindConsultantActivityBaseMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            FindConsultantActivityBaseMembersInjector.injectLoginManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private FindDoctorActivityBase injectFindDoctorActivityBase(FindDoctorActivityBase instance) {

            FindDoctorActivityBaseMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private FollowDoctorActivity injectFollowDoctorActivity(FollowDoctorActivity instance) {

            FollowDoctorActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The session member is the UserCache; ForumHealthDetailActivity receives the same pair in
         * the same order.
         */
        private ForumHealthActivityBase injectForumHealthActivityBase(ForumHealthActivityBase instance) {

            ForumHealthActivityBase_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ForumHealthActivityBase_MembersInjector.injectSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private ForumHealthDetailActivity injectForumHealthDetailActivity(
                ForumHealthDetailActivity instance) {

            ForumHealthDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ForumHealthDetailActivity_MembersInjector.injectSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * The cache member is the UserCache singleton, assigned after the HttpService.
         */
        private FriendDetailActivity injectFriendDetailActivity(FriendDetailActivity instance) {

            FriendDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            FriendDetailActivity_MembersInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Wired through FriendRemarkInjector; only the HttpService is set.
         */
        private FriendRemarkActivity injectFriendRemarkActivity(FriendRemarkActivity instance) {

            FriendRemarkInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The cache member is the UserCache; GainDetailActivity receives the same two members in
         * the reverse order.
         */
        private GainActivityBase injectGainActivityBase(GainActivityBase instance) {

            GainActivityBaseInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            GainActivityBaseInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * UserCache first, then the HttpService; the order does not change which instances are
         * received.
         */
        private GainDetailActivity injectGainDetailActivity(GainDetailActivity instance) {

            GainDetailActivityInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            GainDetailActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The cacheHelper member receives the UserCache singleton.
         */
        private GroupSendSelActivity injectGroupSendSelActivity(GroupSendSelActivity instance) {

            GroupSendSelActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            GroupSendSelActivity_MembersInjector.injectCacheHelper(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Four members (HttpService, UserCache, Gson and UploadManager): the set
         * ConsultantPublishActivity receives, minus the LocationHelper.
         */
        private HealthCircleActivity injectHealthCircleActivity(HealthCircleActivity instance) {

            HealthCircleActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            HealthCircleActivityInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            HealthCircleActivityInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            HealthCircleActivityInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        /**
         * HttpService and, as cache, the UserCache, the same pair as HealthyCircleDetailActivity
         * and MineHealthCircleActivity.
         */
        private HealthUnReadCircleActivity injectHealthUnReadCircleActivity(
                HealthUnReadCircleActivity instance) {

            HealthUnReadCircleActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            HealthUnReadCircleActivityInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private HealthyActivityBase injectHealthyActivityBase(HealthyActivityBase instance) {

            HealthyActivityBase_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private HealthyCircleDetailActivity injectHealthyCircleDetailActivity(
                HealthyCircleDetailActivity instance) {

            HealthyCircleDetailActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            HealthyCircleDetailActivityInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * HttpService, Gson and UploadManager, with no UserCache.
         */
        private HealthyPostRecordActivity injectHealthyPostRecordActivity(
                HealthyPostRecordActivity instance) {

            HealthyPostRecordActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            HealthyPostRecordActivityInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            HealthyPostRecordActivityInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        /**
         * The userSession member is the UserCache singleton.
         */
        private HospitalActivityBase injectHospitalActivityBase(HospitalActivityBase instance) {

            HospitalActivityBaseMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            HospitalActivityBaseMembersInjector.injectUserSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Sets five members: HttpService, Gson, the LocationHelper as prefs, the UploadManager,
         * and the UserCache as userManager.
         */
        private HybridActivity injectHybridActivity(HybridActivity instance) {

            HybridActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            HybridActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            HybridActivity_MembersInjector.injectPrefs(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            HybridActivity_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            HybridActivity_MembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Gson only. Unlike HybridActivity, injecting this never creates the network chain.
         */
        private HybridAugActivity injectHybridAugActivity(HybridAugActivity instance) {
            HybridAugActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        /**
         * UserCache and Gson, with no HttpService, so injecting this screen creates no HTTP
         * client.
         */
        private IMCallActivity injectIMCallActivity(IMCallActivity instance) {

            IMCallActivity_MembersInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            IMCallActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        private InputOrderActivity injectInputOrderActivity(InputOrderActivity instance) {

            InputOrderActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private LogisticsActivity injectLogisticsActivity(LogisticsActivity instance) {
            LogisticsActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The only recipient of the AppConfig held in provideBackPressedUtilProvider; assigns it,
         * then the UserCache, then the HttpService.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectUtils(
                    instance, DaggerApplicationComponent.this.provideBackPressedUtilProvider.get());

            MainActivity_MembersInjector.injectUserInfo(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            MainActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private MapLocalActivity injectMapLocalActivity(MapLocalActivity instance) {

            MapLocalActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * UserCache as userInfo is set before the HttpService.
         */
        private MedicalRecordActivitiy injectMedicalRecordActivitiy(MedicalRecordActivitiy instance) {

            MedicalRecordActivitiy_MembersInjector.injectUserInfo(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            MedicalRecordActivitiy_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * Goes through BaseListActivityMembersInjector, so the members set are those that injector
         * declares: the UserCache as userManager, then the HttpService.
         */
        private MedicalSeachBaseListActivity injectMedicalSeachBaseListActivity(
                MedicalSeachBaseListActivity instance) {

            BaseListActivityMembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            BaseListActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private MedicinalListActivity injectMedicinalListActivity(MedicinalListActivity instance) {

            MedicinalListActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private MemberCourseActivityBase injectMemberCourseActivityBase(
                MemberCourseActivityBase instance) {

            MemberCourseActivityBase_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The cache member is the UserCache singleton.
         */
        private MineHealthCircleActivity injectMineHealthCircleActivity(
                MineHealthCircleActivity instance) {

            MineHealthCircleActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            MineHealthCircleActivityInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private MinePostBaseListActivity injectMinePostBaseListActivity(
                MinePostBaseListActivity instance) {

            MinePostBaseListActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The userProfile member is the UserCache singleton, as in the other Modify screens that
         * set it.
         */
        private ModifyEmaileActivity injectModifyEmaileActivity(ModifyEmaileActivity instance) {

            ModifyEmailActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyEmailActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * HttpService then UserCache, the same pair and order as the name, good-at, intro and
         * price screens.
         */
        private ModifyGenderActivity injectModifyGenderActivity(ModifyGenderActivity instance) {
            ModifyGenderActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyGenderActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private ModifyGoodAtActivity injectModifyGoodAtActivity(ModifyGoodAtActivity instance) {

            ModifyGoodAtActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyGoodAtActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private ModifyIntroActivity injectModifyIntroActivity(ModifyIntroActivity instance) {

            ModifyIntroActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyIntroActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * HttpService only; unlike most of the Modify screens, this one gets no UserCache.
         */
        private ModifyLoginPwdActivity injectModifyLoginPwdActivity(ModifyLoginPwdActivity instance) {

            ModifyLoginPwdActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The appConfig member here receives the module's config helper through
         * AppModuleHelperFactory, not the cached AppConfig from provideBackPressedUtilProvider.
         */
        private ModifyPayPwdActivity injectModifyPayPwdActivity(ModifyPayPwdActivity instance) {

            ModifyPayPwdActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            // Evaluated on each injection and not cached by this component.
            ModifyPayPwdActivityInjector.injectAppConfig(
                    instance,
                    AppModuleHelperFactory.proxyProvideConfigHelper(
                            DaggerApplicationComponent.this.applicationModule));

            return instance;
        }

        /**
         * Asks the module for the config helper twice per injection, once for appConfig and once
         * for settings. For example, injecting this activity three times makes six module calls,
         * while the HttpService and UserCache are each created at most once.
         */
        private ModifyPhoneActivity injectModifyPhoneActivity(ModifyPhoneActivity instance) {

            ModifyPhoneActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyPhoneActivityInjector.injectAppConfig(
                    instance,
                    AppModuleHelperFactory.proxyProvideConfigHelper(
                            DaggerApplicationComponent.this.applicationModule));

            // A separate call from the one just above; whether both members end up with one object
            // depends on what the module method returns.
            ModifyPhoneActivityInjector.injectSettings(
                    instance,
                    AppModuleHelperFactory.proxyProvideConfigHelper(
                            DaggerApplicationComponent.this.applicationModule));

            ModifyPhoneActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private ModifyPriceActivity injectModifyPriceActivity(ModifyPriceActivity instance) {

            ModifyPriceActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyPriceActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Adds the UploadManager to the usual HttpService and userProfile pair.
         */
        private ModifyUserInfoActivity injectModifyUserInfoActivity(ModifyUserInfoActivity instance) {
            ModifyUserInfoActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyUserInfoActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ModifyUserInfoActivityInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        private ModifyUserNameActivity injectModifyUserNameActivity(ModifyUserNameActivity instance) {

            ModifyUserNameActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ModifyUserNameActivityInjector.injectUserProfile(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * UserCache only, so this injection creates no network chain.
         */
        private MyApplyActivity injectMyApplyActivity(MyApplyActivity instance) {
            MyApplyActivityInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private MyConsultationActivityBase injectMyConsultationActivityBase(
                MyConsultationActivityBase instance) {

            MyConsultationActivityBase_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private MyFavoriteActivity injectMyFavoriteActivity(MyFavoriteActivity instance) {
            MyFavoriteActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private MyFavoriteSecondActivity injectMyFavoriteSecondActivity(
                MyFavoriteSecondActivity instance) {

            MyFavoriteSecondActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The session member (UserCache) is set before the HttpService.
         */
        private MyTopicActivityBase injectMyTopicActivityBase(MyTopicActivityBase instance) {

            MyTopicActivityBase_MembersInjector.injectSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            MyTopicActivityBase_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService, Gson and UserCache, whereas MyWalletDetailActivity and
         * MyWalletRecordActivity receive only the HttpService.
         */
        private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {

            MyWalletActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            MyWalletActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            MyWalletActivity_MembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private MyWalletDetailActivity injectMyWalletDetailActivity(MyWalletDetailActivity instance) {
            MyWalletDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private MyWalletRecordActivity injectMyWalletRecordActivity(MyWalletRecordActivity instance) {
            MyWalletRecordActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private NewChatActivity injectNewChatActivity(NewChatActivity instance) {
            NewChatActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
            OrderDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The state member receives the UserCache singleton.
         */
        private PaperDetailActivity injectPaperDetailActivity(PaperDetailActivity instance) {

            PaperDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PaperDetailActivity_MembersInjector.injectState(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * HttpService and UploadManager, without Gson.
         */
        private PaperPostActivity injectPaperPostActivity(PaperPostActivity instance) {

            PaperPostActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PaperPostActivity_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        private ClassDetailActivity injectClassDetailActivity(ClassDetailActivity instance) {
            ClassDetailActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());
            return instance;
        }

        /**
         * HttpService and Gson: the same pair PayForCollectionActivity, PayForConsultActivity and
         * PayForRecipeActivity receive.
         */
        private PayForClassActivity injectPayForClassActivity(PayForClassActivity instance) {
            PayForClassActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PayForClassActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        private PayForCollectionActivity injectPayForCollectionActivity(
                PayForCollectionActivity instance) {

            PayForCollectionActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PayForCollectionActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        private PayForConsultActivity injectPayForConsultActivity(PayForConsultActivity instance) {

            PayForConsultActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PayForConsultActivityMembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        private PayForRecipeActivity injectPayForRecipeActivity(PayForRecipeActivity instance) {

            PayForRecipeActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PayForRecipeActivityInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        /**
         * Only the HttpService, without the Gson the pay screens receive.
         */
        private PayResultActivity injectPayResultActivity(PayResultActivity instance) {

            PayResultActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService, Gson, then the UserCache as userSession; PwdLoginActivity receives the same
         * three in the same order.
         */
        private PhoneLoginActivity injectPhoneLoginActivity(PhoneLoginActivity instance) {

            PhoneLoginActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PhoneLoginActivityMembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            PhoneLoginActivityMembersInjector.injectUserSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * HttpService, Gson and UploadManager; PostGainActivity, PostOnlineCourseActivity and
         * PublishActivity receive the same three in the same order.
         */
        private PostForumActivity injectPostForumActivity(PostForumActivity instance) {

            PostForumActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PostForumActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            PostForumActivity_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        private PostGainActivity injectPostGainActivity(PostGainActivity instance) {

            PostGainActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PostGainActivityInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            PostGainActivityInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        private PostOnlineCourseActivity injectPostOnlineCourseActivity(
                PostOnlineCourseActivity instance) {

            PostOnlineCourseActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PostOnlineCourseActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            PostOnlineCourseActivity_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        private PrescriptionDetailActivity injectPrescriptionDetailActivity(
                PrescriptionDetailActivity instance) {

            PrescriptionDetailActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private PrescriptionListActivity injectPrescriptionListActivity(
                PrescriptionListActivity instance) {

            PrescriptionListActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private PublishActivity injectPublishActivity(PublishActivity instance) {

            PublishActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PublishActivityInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            PublishActivityInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            return instance;
        }

        private PwdLoginActivity injectPwdLoginActivity(PwdLoginActivity instance) {
            PwdLoginActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            PwdLoginActivityMembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            PwdLoginActivityMembersInjector.injectUserCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private RecipeActivity injectRecipeActivity(RecipeActivity instance) {
            RecipeActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The userSession member is the UserCache singleton.
         */
        private RecipeDetailActivity injectRecipeDetailActivity(RecipeDetailActivity instance) {

            RecipeDetailActivityInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            RecipeDetailActivityInjector.injectUserSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private RedPackageActivity injectRedPackageActivity(RedPackageActivity instance) {

            RedPackageActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            RedPackageActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        private SearchActivity injectSearchActivity(SearchActivity instance) {

            SearchActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService and Gson, both from cached providers.
         */
        private SearchDoctorDataActivity injectSearchDoctorDataActivity(
                SearchDoctorDataActivity instance) {

            SearchDoctorDataActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            SearchDoctorDataActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        private SearchMainActivity injectSearchMainActivity(SearchMainActivity instance) {

            SearchMainActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The cache member is the UserCache singleton.
         */
        private SearchPersonActivity injectSearchPersonActivity(SearchPersonActivity instance) {
            SearchPersonActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            SearchPersonActivity_MembersInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private SelectFolderActivity injectSelectFolderActivity(SelectFolderActivity instance) {

            SelectFolderActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            SelectFolderActivityMembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        /**
         * The userManager member here is the UserCache, whereas in DoctorNearActivity the same
         * member name receives the LocationHelper.
         */
        private SendShopActivity injectSendShopActivity(SendShopActivity instance) {

            SendShopActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            SendShopActivity_MembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * UserCache as userSession is set before the HttpService.
         */
        private ShareCenterActivity injectShareCenterActivity(ShareCenterActivity instance) {
            ShareCenterActivityMembersInjector.injectUserSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ShareCenterActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ShareCircleActivity injectShareCircleActivity(ShareCircleActivity instance) {
            ShareCircleActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ShareDoctorActivityBase injectShareDoctorActivityBase(ShareDoctorActivityBase instance) {

            ShareDoctorActivityBaseInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ShareOrderActivityBase injectShareOrderActivityBase(ShareOrderActivityBase instance) {

            ShareOrderActivityBaseMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ShareReckoningActivity injectShareReckoningActivity(ShareReckoningActivity instance) {
            ShareReckoningActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private SignUpDetailActivityBase injectSignUpDetailActivityBase(
                SignUpDetailActivityBase instance) {

            SignUpDetailActivityBase_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * Only the HttpService. If this is the first target injected, that get() creates the
         * default network chain.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private StartGroupChatActivity injectStartGroupChatActivity(StartGroupChatActivity instance) {
            StartGroupChatActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            StartGroupChatActivity_MembersInjector.injectUserSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * UserCache only, as session; no network objects are touched.
         */
        private StartLiveActivity injectStartLiveActivity(StartLiveActivity instance) {
            StartLiveActivity_MembersInjector.injectSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * UserCache only, as userSession; the network chain is not created by this call.
         */
        private TRTCMainActivity injectTRTCMainActivity(TRTCMainActivity instance) {

            TRTCMainActivity_MembersInjector.injectUserSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private TransferActivity injectTransferActivity(TransferActivity instance) {

            TransferActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            TransferActivity_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        /**
         * The chatRepository member receives the UserCache singleton, not a separate object.
         */
        private TransmitActivity injectTransmitActivity(TransmitActivity instance) {
            TransmitActivity_MembersInjector.injectChatRepository(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private TransmitCircleActivity injectTransmitCircleActivity(TransmitCircleActivity instance) {
            TransmitCircleActivity_MembersInjector.injectUserSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Four members, with the config helper from the module placed as verifyHelper between the
         * HttpService and Gson.
         */
        private VerifityPhoneActivity injectVerifityPhoneActivity(VerifityPhoneActivity instance) {

            VerifityPhoneActivityMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            VerifityPhoneActivityMembersInjector.injectVerifyHelper(
                    instance,
                    AppModuleHelperFactory.proxyProvideConfigHelper(
                            DaggerApplicationComponent.this.applicationModule));

            VerifityPhoneActivityMembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            VerifityPhoneActivityMembersInjector.injectUserCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * The only consumer of the download chain. If no default-chain injection has run yet, this
         * first injection creates the shared OkHttpClient.Builder, then the download client,
         * download Retrofit and DownLoadService. It never creates the default client or the
         * HttpService.
         */
        private VideoViewActivity injectVideoViewActivity(VideoViewActivity instance) {

            VideoViewActivityInjector.injectDownLoadService(
                    instance, DaggerApplicationComponent.this.provideDownLoadServiceProvider.get());

            return instance;
        }
    }

    /**
     * Fragment-side injector with the same forwarding pattern and the same outer providers as
     * ActivityComponentImpl, so a fragment and its host activity receive identical singleton
     * instances.
     */
    private final class FragmentComponentImpl implements FragmentComponent {

        @Override
        public void inject(MineFragment target) {
            injectMineFragment(target);
        }

        @Override
        public void inject(MarketFragment target) {
            injectMarketFragment(target);
        }

        @Override
        public void inject(IMFragment target) {
            injectIMFragment(target);
        }

        @Override
        public void inject(InterrogationFragment target) {
            injectInterrogationFragment(target);
        }

        @Override
        public void inject(WechatWithdrawFragment target) {
            injectWechatWithdrawFragment(target);
        }

        @Override
        public void inject(ZfbWithdrawFragment target) {
            injectZfbWithdrawFragment(target);
        }

        @Override
        public void inject(ClassCorrelationFragment target) {
            injectClassCorrelationFragment(target);
        }

        @Override
        public void inject(ClassListFragment target) {
            injectClassListFragment(target);
        }

        @Override
        public void inject(ChatFragment target) {
            injectChatFragment(target);
        }

        @Override
        public void inject(FillInOneFragment target) {
            injectFillInOneFragment(target);
        }

        /**
         * Forwards to injectPaperItemFragment, whose name differs from the target type.
         */
        @Override
        public void inject(PaperListFragment target) {
            injectPaperItemFragment(target);
        }

        @Override
        public void inject(MyClassListFragment target) {
            injectMyClassFragment(target);
        }

        @Override
        public void inject(CaseHistoryFragment target) {
            injectCaseHistoryFragment(target);
        }

        @Override
        public void inject(PersonalDiaryFragment target) {
            injectPersonalDiaryFragment(target);
        }

        /**
         * Forwards to injectPrescriptionFragment for this fragment type.
         */
        @Override
        public void inject(DoctorPrescriptionListFragment target) {
            injectPrescriptionFragment(target);
        }

        @Override
        public void inject(MaladyListFragment target) {
            injectMaladyFragment(target);
        }

        @Override
        public void inject(DoctorStarFragment target) {
            injectDoctorStarFragment(target);
        }

        @Override
        public void inject(ConsultantStarFragment target) {
            injectConsultantStarFragment(target);
        }

        @Override
        public void inject(InfoFragment target) {
            injectInfoFragment(target);
        }

        /**
         * The helper below injects this fragment through OrderRelatedActivity_MembersInjector.
         */
        @Override
        public void inject(OrderListFragment target) {
            injectOrderListFragment(target);
        }

        /**
         * Gson only. Since the Gson factory takes no provider, this injection creates no HTTP
         * objects.
         */
        private MineFragment injectMineFragment(MineFragment instance) {
            MineFragmentInjector.injectGson(instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        /**
         * Five assignments drawn from four singletons, more member slots than any other fragment
         * here; the HttpService read may create the default network chain if no earlier injection
         * has.
         */
        private MarketFragment injectMarketFragment(MarketFragment instance) {
            MarketFragment_MembersInjector.injectUserInfoCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            MarketFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            MarketFragment_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            MarketFragment_MembersInjector.injectUploadManager(
                    instance, DaggerApplicationComponent.this.provideQiNiuUploadManagerProvider.get());

            // Same UserCache instance as the injectUserInfoCache call above.
            MarketFragment_MembersInjector.injectUserInfo(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * The cache member (UserCache) is set before the HttpService.
         */
        private IMFragment injectIMFragment(IMFragment instance) {
            IMFragment_MembersInjector.injectCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            IMFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * userManager receives the LocationHelper and userCache the UserCache, so these two
         * similarly named members hold different types.
         */
        private InterrogationFragment injectInterrogationFragment(InterrogationFragment instance) {

            InterrogationFragmentMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            InterrogationFragmentMembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideLocServiceProvider.get());

            InterrogationFragmentMembersInjector.injectUserCache(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * HttpService only; ZfbWithdrawFragment is wired the same way.
         */
        private WechatWithdrawFragment injectWechatWithdrawFragment(WechatWithdrawFragment instance) {

            WechatWithdrawFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ZfbWithdrawFragment injectZfbWithdrawFragment(ZfbWithdrawFragment instance) {

            ZfbWithdrawFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ClassCorrelationFragment injectClassCorrelationFragment(
                ClassCorrelationFragment instance) {

            ClassCorrelationFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ClassListFragment injectClassListFragment(ClassListFragment instance) {

            ClassListFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService, UserCache and Gson: ChatActivity's two members plus Gson.
         */
        private ChatFragment injectChatFragment(ChatFragment instance) {

            ChatFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            ChatFragment_MembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            ChatFragment_MembersInjector.injectGson(
                    instance, DaggerApplicationComponent.this.provideGsonProvider.get());

            return instance;
        }

        /**
         * The presenter member receives the UserCache singleton; no network objects are created.
         */
        private FillInOneFragment injectFillInOneFragment(FillInOneFragment instance) {

            FillInOneFragment_MembersInjector.injectPresenter(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private PaperListFragment injectPaperItemFragment(PaperListFragment instance) {

            PaperListFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService, then the UserCache as userManager.
         */
        private MyClassListFragment injectMyClassFragment(MyClassListFragment instance) {
            MyClassListFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            MyClassListFragment_MembersInjector.injectUserManager(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        private CaseHistoryFragment injectCaseHistoryFragment(CaseHistoryFragment instance) {
            CaseHistoryFragmentMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private PersonalDiaryFragment injectPersonalDiaryFragment(PersonalDiaryFragment instance) {
            PersonalDiaryFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private DoctorPrescriptionListFragment injectPrescriptionFragment(
                DoctorPrescriptionListFragment instance) {
            DoctorPrescriptionListFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private MaladyListFragment injectMaladyFragment(MaladyListFragment instance) {
            MaladyListFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * HttpService only; ConsultantStarFragment is wired identically.
         */
        private DoctorStarFragment injectDoctorStarFragment(DoctorStarFragment instance) {
            DoctorStarFragmentMembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        private ConsultantStarFragment injectConsultantStarFragment(ConsultantStarFragment instance) {
            ConsultantStarFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }

        /**
         * The session member is the UserCache, assigned after the HttpService.
         */
        private InfoFragment injectInfoFragment(InfoFragment instance) {
            InfoFragment_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            InfoFragment_MembersInjector.injectSession(
                    instance, DaggerApplicationComponent.this.provideUserInfoProvider.get());

            return instance;
        }

        /**
         * Sets only the HttpService, through OrderRelatedActivity_MembersInjector.
         */
        private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
            OrderRelatedActivity_MembersInjector.injectHttpService(
                    instance, DaggerApplicationComponent.this.provideHttpServiceProvider.get());

            return instance;
        }
    }
}
