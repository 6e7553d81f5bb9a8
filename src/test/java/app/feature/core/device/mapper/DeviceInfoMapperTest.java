package app.feature.core.device.mapper;

import static org.junit.Assert.assertEquals;

import com.torravel.foreign.h5.bean.H5DeviceInfoBean;
import com.torravel.foreign.h5.bean.H5MeasureDetailBean;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoMapperTest {

    /** The web page's measurement carries its owner's name and avatar and the body shape worked out from fat, BMI and gender. */
    @Test
    public void measurementForTheWebPageCarriesItsOwner() {
        UserModel user = new UserModel();
        user.userId = 91L;
        user.nickName = "Erin";
        user.avatar = "erin.png";
        UserStore.saveUser(user);
        MeasuredDataModel data = new MeasuredDataModel();
        data.setUserId(91L);
        data.setServerId(5L);
        data.setBodyfat(25f);
        data.setBmi(22f);
        data.setGender(1);

        H5MeasureDetailBean bean = DeviceInfoMapper.INSTANCE.toMeasureDetailBean(data);

        assertEquals("5", bean.getId());
        assertEquals("Erin", bean.getName());
        assertEquals("erin.png", bean.getAvatar());
        // normal BMI with a man's high body fat: hidden obesity
        assertEquals(1, bean.getBodyShape());
    }

    /** A weight-only scale tells the page it measures weight and BMI but no body fat. */
    @Test
    public void weightOnlyScaleOffersNoBodyFat() {
        DeviceInfoModel model = DeviceInfoModel.create("Scale", "0001");
        model.setMethod(DeviceInfoModel.METHOD_WEIGHT);

        H5DeviceInfoBean bean = DeviceInfoMapper.INSTANCE.toDeviceInfoBean(model);

        assertEquals(1, bean.getWeight());
        assertEquals(1, bean.getBmi());
        assertEquals(0, bean.getBodyfat());
        assertEquals(0, bean.getFat_free_weight());
    }
}
