/*
 * Loads the list of service categories and lets the user pick several of them from a dialog.
 * request() fetches the list into the view model's live data. showServiceType() reads that list
 * back through getModel(), builds the dialog on its first call and reuses it on later calls, and
 * on commit writes the chosen category names into the text view joined by "/".
 * getSelectServiceList() asks the same dialog for its selection, so it returns null until
 * showServiceType() has built the dialog from a loaded list.
 */
package com.quariza.master.goods;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilView;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.goods.PersonGer;
import com.quariza.master.model.goods.ServiceProject;
import com.quariza.master.user.info.ServiceDialogLayout;

import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

public class ServiceProjectViewModel extends MeListViewModel<ServiceProject> {

    public static final String URL = "https://api.service-host.example/app/public/category/getCategoryServiceType";

    /**
     * Sends a GET with the user's headers and no parameters; the returned okhttp Call lets the
     * caller cancel it.
     */
    public Call request() {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()),
                getLiveData(),
                Entity.class);
    }

    /**
     * A concrete subclass gives the response parser a class whose type argument is
     * List<ServiceProject>, which a plain class literal of the generic type cannot carry.
     */
    public static class Entity extends QuarizaEntity<List<ServiceProject>> {

    }

    /**
     * Created on the first showServiceType call that finds data, then kept, so the list and
     * selections from that first build stay in place for every later opening.
     */
    private ServiceDialogLayout serviceDialogLayout;

    public void showServiceType(TextView serviceTypeTextView, List<PersonGer.ProviderCategory> list) {
        Context context = serviceTypeTextView.getContext();

        List<ServiceProject> serviceProjects = getModel();
        // A null model means request() has not delivered data yet, so a toast is shown instead of
        // the dialog.
        if (serviceProjects == null) {
            ToastGlobal.get().showToast(context, "暂未获取到服务");
        } else {
            if (serviceDialogLayout == null) {
                serviceDialogLayout = new ServiceDialogLayout(context, list);
                serviceDialogLayout.setServiceProjectList(serviceProjects);
                serviceDialogLayout.setOnCommitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected positions index into getModel(); for example, positions [0, 2]
                        // over names A, B, C give "A/C".
                        LinkedList<Integer> selectServices = serviceDialogLayout.getSelectServicePosition();
                        StringBuilder builder = new StringBuilder();
                        List<ServiceProject> list = getModel();
                        for (int j = 0; j < selectServices.size(); j++) {
                            if (j != 0) {
                                builder.append("/");
                            }
                            builder.append(list.get(selectServices.get(j)).categoryName);
                        }
                        UtilView.setTvText(serviceTypeTextView, builder.toString());
                    }
                });
            }
            serviceDialogLayout.showService();
        }
    }


    /**
     * Returns null until showServiceType() has created the dialog.
     */
    public List<ServiceProject> getSelectServiceList(){
        if(serviceDialogLayout!=null){
            return serviceDialogLayout.getSelectServiceList();
        }
        return null;
    }

}
