/*
 * Subclasses MTCommonService and adds no members, so all of its behaviour comes from that parent.
 */
package trade.markets.message.push;

import com.engagelab.privates.common.component.MTCommonService;

public class UserService extends MTCommonService {
}
