/*
 * Members-injection entry points for twenty Fragment classes, reached through
 * ApplicationComponent.plusFragment(). Each overload fills a Fragment's @Inject fields from
 * bindings in the parent graph or from @Inject constructors, and types scoped with FragmentScope
 * are cached per FragmentComponent instance. Because this component is created from
 * ApplicationComponent and not from ActivityComponent, it cannot see objects cached under
 * ActivityScope, so a Fragment and its host Activity do not share them.
 */
package com.ralvidex.guohao.di.component;

import com.ralvidex.guohao.injection.scope.FragmentScope;
import com.ralvidex.guohao.ui.Interrogation.ConsultantStarFragment;
import com.ralvidex.guohao.ui.Interrogation.DoctorStarFragment;
import com.ralvidex.guohao.ui.Interrogation.InterrogationFragment;
import com.ralvidex.guohao.ui.MarketFragment;
import com.ralvidex.guohao.ui.im.IMFragment;
import com.ralvidex.guohao.ui.im.chat.ChatFragment;
import com.ralvidex.guohao.ui.im.cla.MyClassListFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInOneFragment;
import com.ralvidex.guohao.ui.im.paper.PaperListFragment;
import com.ralvidex.guohao.ui.info.InfoFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassCorrelationFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassListFragment;
import com.ralvidex.guohao.ui.mine.MineFragment;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyListFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.PersonalDiaryFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.CaseHistoryFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.DoctorPrescriptionListFragment;
import com.ralvidex.guohao.ui.mine.wallet.WechatWithdrawFragment;
import com.ralvidex.guohao.ui.mine.wallet.ZfbWithdrawFragment;
import com.ralvidex.guohao.ui.order.OrderListFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent
public interface FragmentComponent {

    void inject(ConsultantStarFragment consultantStarFragment);

    void inject(DoctorStarFragment doctorStarFragment);

    void inject(InterrogationFragment interrogationFragment);

    void inject(MarketFragment marketFragment);

    void inject(IMFragment imFragment);

    /**
     * A Fragment the system recreates is a new object and needs its own inject call before any
     * injected field is read.
     */
    void inject(ChatFragment chatFragment);

    void inject(MyClassListFragment myClassListFragment);

    void inject(FillInOneFragment fillInOneFragment);

    void inject(PaperListFragment paperListFragment);

    void inject(InfoFragment infoFragment);

    void inject(ClassCorrelationFragment classCorrelationFragment);

    void inject(ClassListFragment classListFragment);

    void inject(MineFragment mineFragment);

    void inject(MaladyListFragment maladyListFragment);

    void inject(PersonalDiaryFragment personalDiaryFragment);

    void inject(CaseHistoryFragment caseHistoryFragment);

    void inject(DoctorPrescriptionListFragment doctorPrescriptionListFragment);

    void inject(WechatWithdrawFragment wechatWithdrawFragment);

    void inject(ZfbWithdrawFragment zfbWithdrawFragment);

    void inject(OrderListFragment orderListFragment);
}
