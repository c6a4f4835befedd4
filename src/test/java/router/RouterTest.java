package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.InterceptorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import trade.markets.dlsm.AppServiceImp;

/**
 * The route tables that arouter-compiler writes reach ARouter through Router.init on a JVM host
 * with no dex to scan. No @Route activity compiles yet, so the route checked is the app service's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouterTest {

    @Test
    public void generatedRoutesResolveToTheirClasses() {
        Router.Companion.init(RuntimeEnvironment.getApplication());
        Postcard postcard = Router.getInstance().build("/app/service");
        LogisticsCenter.completion(postcard);
        assertEquals(AppServiceImp.class, postcard.getDestination());
        assertTrue(Router.getInstance().build("/app/service").navigation() instanceof AppServiceImp);
        // arouter-api's own table: the interceptor service that every non-green navigation passes.
        assertTrue(Router.getInstance().build("/arouter/service/interceptor").navigation() instanceof InterceptorService);
    }
}
