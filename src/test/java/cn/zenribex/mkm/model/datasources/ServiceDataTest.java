/*
 * Saves several lists through the ServiceData singleton and reads each type back. In the end, type
 * 1 holds only the row of its second save, which replaced ids 11 and 12, while type 2 keeps id 21
 * because its later save was empty.
 */
package cn.zenribex.mkm.model.datasources;

import static org.junit.Assert.assertEquals;

import cn.zenribex.mkm.model.ServiceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local service list (xUtils table "service"): each save replaces the rows of its own type
 * only, and an empty list keeps what is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDataTest {

    private static ServiceModel service(String id, String title) {
        ServiceModel model = new ServiceModel();
        model.setId(id);
        model.setTitle(title);
        return model;
    }

    /**
     * Titles are sorted so the check does not depend on the order the rows come back in.
     */
    private static List<String> titles(List<ServiceModel> models) {
        List<String> titles = new ArrayList<>();
        for (ServiceModel model : models) titles.add(model.getTitle());
        Collections.sort(titles);
        return titles;
    }

    private static List<ServiceModel> typed(String type, ServiceModel... models) {
        // Each model gets the type it is saved under, so the stored rows and the key passed agree.
        for (ServiceModel model : models) model.setType_c(type);
        return Arrays.asList(models);
    }

    @Test
    public void savingATypeReplacesOnlyThatTypeAndAnEmptyListKeepsIt() {
        ServiceData data = ServiceData.getInstance();
        data.saveOrUpdateData("1", typed("1", service("11", "公交"), service("12", "水费")));
        data.saveOrUpdateData("2", typed("2", service("21", "医院")));
        data.saveOrUpdateData("1", typed("1", service("13", "电费")));
        data.saveOrUpdateData("2", new ArrayList<ServiceModel>());

        assertEquals(Collections.singletonList("电费"), titles(data.getServices("1")));
        assertEquals(Collections.singletonList("医院"), titles(data.getServices("2")));
    }
}
