/*
 * Routes four BaseFragment instances through the ARouter provider interface.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavafen.stepaward.base.fragment.BaseFragment

interface FragmentProvider  : IProvider{

    fun getFirstFragment(): BaseFragment


    fun getSecondFragment(): BaseFragment


    fun getThirdFragment(): BaseFragment


    fun getFourthFragment(): BaseFragment
}
