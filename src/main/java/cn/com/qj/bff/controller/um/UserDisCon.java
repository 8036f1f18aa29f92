/*
 * Spring MVC controller for distributor members, working through injected user, level,
 * qualification, channel and settlement services plus helpers from its base class. Approval of
 * qualification applications changes their state first, then for approvals only gives the member
 * the level-0 entry of the "dis" level as a "levelListCode_dis" qualification, unless the member
 * already has one. Distributors are created one at a time, in a batch that also creates
 * settlement-user rows, or as an application that waits for review. Paged queries filter members
 * by the DIS quality, parent code and state. Other endpoints change authorization-letter and
 * enable states and merge channel defaults with each member's saved channel settings. The tenant
 * and the login's pcode come from the request session on each call, so the controller keeps no
 * state between calls.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserDomain;
import cn.com.qj.bff.domain.ul.ShShsettlUrateconReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListconfReDomain;
import cn.com.qj.bff.domain.ul.UlLevelReDomain;
import cn.com.qj.bff.domain.um.UmStoreChannelSendDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoAchannelReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoChannelReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoSimpleDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.sh.ShShsettlService;
import cn.com.qj.bff.service.sh.ShShsettlUserService;
import cn.com.qj.bff.service.ul.UlLevelService;
import cn.com.qj.bff.service.um.UmUserinfoChannelService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserService;

import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户分销商接口
 *
 */
@Controller
@RequestMapping(value = "/web/um/userDistributorCon", name = "分销员")
public class UserDisCon extends UserComCon {

    /**
     * Prefix for the log keys passed to logger.error, for example CODE + ".getUser".
     */
    private static String CODE = "um.userDistributorCon.con";

    /**
     * Main service for members, member info, applications, authorization letters and state
     * changes.
     */
    @Autowired
    private UserService userService;

    /**
     * Used by getUlLevelCom for the level header, its list entries, the discount and rebate
     * records and the list configuration.
     */
    @Autowired
    private UlLevelService ulLevelService;

    /**
     * Reads and writes qualification key/value rows and each member's channel settings.
     */
    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;
    /**
     * Used only by queryUserInfoChannelPage, to find the member codes linked to the request's
     * channel.
     */
    @Autowired
    UmUserinfoChannelService  umUserinfoChannelService;
    /**
     * Supplies the channel list that queryStoreChannelPage merges with member settings.
     */
    @Autowired
    private DisChannelService disChannelService;

    /**
     * Used in batch creation to find the settlement record of type "2".
     */
    @Autowired
    private ShShsettlService shShsettlService;

    /**
     * Stores the settlement-user row, with its invite code, for each distributor created in a
     * batch.
     */
    @Autowired
    private ShShsettlUserService shShsettlUserService;

    /**
     * Override of the base-class hook; gives the fixed context name of this controller.
     */
    @Override
    protected String getContext() {
        // Constant context name for this controller.
        return "userDistributorCon";
    }

    /**
     * 用户资质信息审核成功状态更新
     *
     * @param request
     * @param userinfoapplyIds        参数
     * @return
     */
    @RequestMapping(value = "updateUserinfoapplyState.json", name = "用户资质信息审核成功状态更新(分销商)")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyState(HttpServletRequest request, String userinfoapplyIds, String memo) {

        // Target state 1 from expected old state 0; only state 1 leads updateUserinfoapplyBatch on
        // to the level assignment.
        return updateUserinfoapplyBatch(request, userinfoapplyIds, memo, 1, 0);
    }

    /**
     * 用户资质信息审核失败状态更新
     *
     * @param request
     * @param userinfoapplyIds        参数
     * @return
     */
    @RequestMapping(value = "updateUserinfoapplyStateFail.json", name = "用户资质信息审核失败状态更新(分销商)")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyStateFail(HttpServletRequest request, String userinfoapplyIds, String memo) {


        // Target state 2 from old state 0; the batch changes the state but skips the level
        // assignment, since dataState is not 1.
        return updateUserinfoapplyBatch(request, userinfoapplyIds, memo, 2, 0);
    }

    /**
     * 用户资质信息审核失败状态更新
     *
     * @param request
     * @param userinfoapplyIds        参数
     * @return
     */
    @RequestMapping(value = "updateUserinfoapplyStateFailStr.json", name = "用户资质信息审核失败状态更新(分销商)")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyStateFailStr(HttpServletRequest request, String userinfoapplyIds, String memo) {

        // Passes the same arguments as updateUserinfoapplyStateFail, so both endpoints behave the
        // same.
        return updateUserinfoapplyBatch(request, userinfoapplyIds, memo, 2, 0);
    }

    /**
     * Loops over the ids that the base helper getIdList parses from the string. Each id first gets
     * its state change through updateUserinfoapplyStateCommon; only then is the application
     * reloaded and, for approvals, the level assigned. Any failed lookup just moves on to the next
     * id, and the result of each state update is not checked, so the caller gets a plain success
     * bean once the id string is not blank.
     */
    private HtmlJsonReBean updateUserinfoapplyBatch(HttpServletRequest request, String userinfoapplyIds, String memo,
                                                    Integer dataState, Integer oldDataState) {
        // A blank id string stops the call before any state changes, with message "null".
        if (StringUtils.isBlank(userinfoapplyIds)) {
            logger.error(CODE + ".updateUserinfoapplyBatch", "userinfoapplyIds is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // The state update runs for every parsed id; each later continue only skips the level part
        // for that id.
        for (int userinfoapplyId : this.getIdList(userinfoapplyIds)) {
            this.updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, dataState, oldDataState);
            //同时将新等级加入用户等级资质中
            UmUserinfoapplyReDomain userinfoapply = userService.getUserinfoapply(userinfoapplyId);
            if (userinfoapply == null) {
                continue;
            }

            // Rejections (state 2) stop here, so a rejected member never gets a distributor level.
            if (dataState != 1) {
                continue;
            }
            // The level configuration is queried again for each id; it is null when the session
            // has no pcode or no matching level header exists.
            UlLevelReDomain disDomain = getUlLevelCom(request, "dis");

            if (disDomain == null || ListUtil.isEmpty(disDomain.getUlLevelListReDomainList())) {
                continue;
            }
            //取0级的等级
            List<UlLevelListReDomain> listReDomains = disDomain.getUlLevelListReDomainList().stream().filter(x -> x.getLevelListLevel() == 0).collect(Collectors.toList());
            if (ListUtil.isEmpty(listReDomains)) {
                continue;
            }
            UlLevelListReDomain ulLevelListReDomain = listReDomains.get(0);

            // Looks up the member by the application's userinfoCode within the request tenant.
            UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoapply.getUserinfoCode(), getTenantCode(request));
            if (userinfoByCode == null) {
                continue;
            }

            // If a row with key "levelListCode_dis" already exists, the member keeps it, so
            // approving twice never duplicates or overwrites the level.
            List<UmUserinfoQuaReDomain> userQuaList = userinfoByCode.getUmUserinfoQuaDomainList().stream()
                    .filter(x -> x.getUserinfoQuaKey().equals("levelListCode_dis")).collect(Collectors.toList());
            //存在等级就不处理
            if (ListUtil.isNotEmpty(userQuaList)) {
                continue;
            }
            // A new list holding the member's existing rows, so the save below carries the old
            // entries plus the one added.
            List<UmUserinfoQuaDomain> quaDomainList = new ArrayList<>();
            quaDomainList.addAll(userinfoByCode.getUmUserinfoQuaDomainList());

            // New row: value is the level list code, value1 its name, value2 its level type, under
            // the key "levelListCode_dis".
            UmUserinfoQuaDomain quaOne = new UmUserinfoQuaDomain();
            quaOne.setUserinfoQuaVaule(ulLevelListReDomain.getLevelListCode());
            quaOne.setUserinfoQuaVaule1(ulLevelListReDomain.getLevelListName());
            quaOne.setUserinfoQuaVaule2(ulLevelListReDomain.getLevelType());
            quaOne.setUserinfoQuaKey("levelListCode_dis");
            quaDomainList.add(quaOne);
            // Minimal member bean: code, the userinfoCon value, phone and the extended
            // qualification list.
            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
            umUserDomainBean.setUserinfoCode(userinfoByCode.getUserinfoCode());
            umUserDomainBean.setUserinfoCon(userinfoByCode.getUserinfoCon());
            umUserDomainBean.setUserinfoPhone(userinfoByCode.getUserinfoPhone());
            umUserDomainBean.setUmUserinfoQuaDomainList(quaDomainList);
            // Saved through the base helper with the DIS quality code and flag true; its returned
            // bean is not checked.
            saveUserStoreCommon(request, umUserDomainBean, MemQua.DIS.getCode(), true);
        }
        return new HtmlJsonReBean();
    }

    /**
     * Two-step lookup. First the level header (non-fuzzy, tenant, levelType "0", levelSort "0",
     * given user quality, first match). Then its list entries by levelCode. For "dis", each entry
     * also gets its first discount/rebate record and its list configuration. Returns null without
     * a session pcode or header, and the bare header when it has no entries.
     */
    private UlLevelReDomain getUlLevelCom(HttpServletRequest request, String levelUserqua) {
        UserSession userSession = getUserSession(request);
        // Without a login pcode no level is returned, which makes the approval loop skip
        // assignment.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUlLevel", "userSession is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fuzzy", false);
        map.put("tenantCode", tenantCode);
        map.put("levelType", "0");
        map.put("levelSort", "0");
        map.put("levelUserqua", levelUserqua);
        UlLevelReDomain ulLevelReDomain = null;
        // If several headers match, only the first one from the page is used.
        SupQueryResult<UlLevelReDomain> ulLevelReDomainList = ulLevelService.queryUlLevelPage(map);
        if (null != ulLevelReDomainList && ListUtil.isNotEmpty(ulLevelReDomainList.getList())) {
            ulLevelReDomain = ulLevelReDomainList.getList().get(0);
        }
        if (null == ulLevelReDomain) {
            return ulLevelReDomain;
        }
        // Removing type and sort leaves fuzzy, tenant and levelUserqua, and levelCode is added for
        // the list query.
        map.remove("levelType");
        map.remove("levelSort");
        //此处是查询等级中间表
        map.put("levelCode", ulLevelReDomain.getLevelCode());
        SupQueryResult<UlLevelListReDomain> ulLevelList = ulLevelService.queryUlLevelListPage(map);
        if (null == ulLevelList || ListUtil.isEmpty(ulLevelList.getList())) {
            // The header is returned without entries; updateUserinfoapplyBatch treats an empty
            // entry list as no level.
            return ulLevelReDomain;
        }
        List<UlLevelListReDomain> list = ulLevelList.getList();
        // Only "dis" loads these extras, at two service calls per entry, so N entries cost 2N more
        // queries.
        if ("dis".equals(levelUserqua)) {
            //如果分销商则查询折扣和返点记录
            Map<String, Object> urateconMap = null;
            for (UlLevelListReDomain ulLevelListReDomain : list) {
                // A fresh map for each entry, so the keys from the previous entry do not carry
                // over.
                urateconMap = new HashMap<String, Object>();
                urateconMap.put("tenantCode", tenantCode);
                // Discount/rebate rows are keyed by type "ulLevelListCode" and opcode equal to the
                // entry's list code; the first match is attached.
                urateconMap.put("shsettlUrateconType", "ulLevelListCode");
                urateconMap.put("shsettlUrateconOpcode", ulLevelListReDomain.getLevelListCode());
                List<ShShsettlUrateconReDomain> domainList = ulLevelService.queryShsettlUrateconPage(urateconMap).getList();
                if (null != domainList && ListUtil.isNotEmpty(domainList)) {
                    ulLevelListReDomain.setShShsettlUrateconReDomain(domainList.get(0));
                }
                //查询等级中间配置
                urateconMap.remove("shsettlUrateconType");
                urateconMap.remove("shsettlUrateconOpcode");
                urateconMap.put("levelListCode", ulLevelListReDomain.getLevelListCode());
                List<UlLevelListconfReDomain> listconfdomainList = ulLevelService.queryUlLevelListconfPage(urateconMap).getList();
                if (null != listconfdomainList && ListUtil.isNotEmpty(listconfdomainList)) {
                    // The whole configuration list is attached, not just its first row.
                    ulLevelListReDomain.setUlLevelListconfReDomainList(listconfdomainList);
                }
            }

        }
        // The entries changed in place above are attached to the header.
        ulLevelReDomain.setUlLevelListReDomainList(list);
        return ulLevelReDomain;
    }

    /**
     * 平台增加分销商会员
     *
     * @param request
     * @param userinfoJosn
     * @return
     */
    @RequestMapping(value = "saveUserDistributorByBus.json", name = "平台增加分销商")
    @ResponseBody
    public HtmlJsonReBean saveUserDistributorByBus(HttpServletRequest request, String userinfoJosn) {
        // Blank JSON is rejected with code "error" before parsing.
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserDistributorByBus", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }

        // Parsed member is saved with the DIS quality and flag true; unlike
        // saveUserDistributorByQuality, no application record is attached.
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().
                getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        return saveUserStoreCommon(request, umUserDomainBean, MemQua.DIS.getCode(), true);
    }

    /**
     * 申请分销商
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "saveUserinfoApplyByDis.json", name = "申请分销商")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoApplyByDis(HttpServletRequest request, String paramStr) {
        // Base helpers do all the work: getUmUserDomainBean builds the DIS bean from paramStr,
        // then updateUserCommon saves it under the DIS code.
        return updateUserCommon(request,getUmUserDomainBean(paramStr,MemQua.DIS),MemQua.DIS.getCode());
    }

    /**
     * 保存资质申请流水
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveTUserinfoApplyByDis.json", name = "保存资质申请流水")
    @ResponseBody
    public HtmlJsonReBean saveTUserinfoApplyByDis(HttpServletRequest request, String paramStr) {
        // Only null is checked here, so an empty string goes on to JSON parsing and fails at the
        // null check below.
        if (null == paramStr) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().
                getJsonToObject(paramStr, UmUserDomainBean.class);
        if (null == umUserDomainBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        // A login is required because the application is recorded under the session's pcode.
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUserGroup", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        // Tenant, user type 0 and userinfoCode are always set on the server, so client values for
        // these three fields are replaced.
        umUserDomainBean.setTenantCode(getTenantCode(request));
        umUserDomainBean.setUserType(0);
        umUserDomainBean.setUserinfoCode(userSession.getUserPcode());
        return userService.saveUserinfoApply(umUserDomainBean);
    }


    /**
     * 平台批量增加分销商会员
     *
     * @param request
     * @param userinfoJosn
     * @return
     */
    @RequestMapping(value = "saveUserDistributorByPlat.json", name = "平台批量增加分销商")
    @ResponseBody
    public HtmlJsonReBean saveUserDistributorByPlat(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserDistributorByBus", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }

        // Collects messages for each failed member, joined by ";". For example, members with
        // phones A (already used) and B (save failed) give "【A】手机号已存在;【B】保存失败".
        String error = "";
        String tenantCode = getTenantCode(request);
        List<UmUserDomainBean> umUserDomainBeanlist = JsonUtil.buildNormalBinder().
                getJsonToList(userinfoJosn, UmUserDomainBean.class);
        // Members are handled one by one; a failure skips only that member, and members saved
        // earlier stay saved.
        for (UmUserDomainBean umUserDomainBean : umUserDomainBeanlist) {

            // New map for each member: tenant first, then phone for the duplicate check, later
            // also userinfoCompname for the member lookup.
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("tenantCode", tenantCode);
            // The duplicate check runs only when a phone is given; members without one also skip
            // the settlement step below.
            if (StringUtils.isNotBlank(umUserDomainBean.getUserPhone())) {
                param.put("userPhone", umUserDomainBean.getUserPhone());
                SupQueryResult<UmUserReDomainBean> userResult = userService.queryUserPage(param);
                if (null != userResult && ListUtil.isNotEmpty(userResult.getList())) {
                    if (StringUtils.isNotBlank(error)) {
                        error += ";";
                    }
                    error += "【" + param.get("userPhone") + "】手机号已存在";
                    continue;
                }
                // The company name is set to the phone, so the later lookup by userinfoCompname
                // can find the new member.
                umUserDomainBean.setUserinfoCompname(umUserDomainBean.getUserPhone());
            }
            // Same save path as saveUserDistributorByBus: DIS quality, flag true.
            HtmlJsonReBean htmlJsonReBean = saveUserStoreCommon(request, umUserDomainBean, MemQua.DIS.getCode(), true);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                if (StringUtils.isNotBlank(error)) {
                    error += ";";
                }
                error += "【" + umUserDomainBean.getUserPhone() + "】保存失败";
                continue;
            }

            //增加结算单表

            if (htmlJsonReBean.isSuccess()) {
                Map<String, Object> shReqMap = new HashMap<String, Object>();
                shReqMap.put("tenantCode", tenantCode);
                shReqMap.put("shsettlType", "2");
                // Settlement records of type "2" for the tenant; only the first is used.
                SupQueryResult<ShShsettlReDomain> supQueryResult = shShsettlService.queryShsettlPage(shReqMap);
                // Filter now holds tenant, userPhone and userinfoCompname, the last two both set
                // to the phone.
                param.put("userinfoCompname", umUserDomainBean.getUserPhone());
                // Without a phone there is no lookup, and the member gets no settlement user.
                SupQueryResult<UmUserinfoReDomainBean> userinfoResult = StringUtils.isBlank(umUserDomainBean.getUserPhone())
                        ? null : userService.queryUserinfoPage(param);
                if (null == userinfoResult || ListUtil.isEmpty(userinfoResult.getList())) {
                    continue;
                }
                UmUserinfoReDomainBean umUserinfoReDomainBean = userinfoResult.getList().get(0);
                // With no type "2" settlement record the member is still created, just without a
                // settlement user.
                if (ListUtil.isNotEmpty(supQueryResult.getList())) {
                    ShShsettlReDomain shsettlByCode = supQueryResult.getList().get(0);
                    //6位随机邀请码
                    String randomCode = RandomUtils.generateRandom(6, 2);
                    // Copies code, name and type from the settlement; user name and distributor
                    // name are the member's phone, distributor code is its code, member name and
                    // code are its parent's.
                    ShShsettlUserDomain shShsettlUserDomain = new ShShsettlUserDomain();
                    shShsettlUserDomain.setShsettlCode(shsettlByCode.getShsettlCode());
                    shShsettlUserDomain.setShsettlName(shsettlByCode.getShsettlName());
                    shShsettlUserDomain.setShsettlType(shsettlByCode.getShsettlType());
                    shShsettlUserDomain.setShsettlUserInvite(randomCode);
                    shShsettlUserDomain.setTenantCode(tenantCode);
                    shShsettlUserDomain.setShsettlUserName(umUserinfoReDomainBean.getUserinfoPhone());
                    shShsettlUserDomain.setMemberDisname(umUserinfoReDomainBean.getUserinfoPhone());
                    shShsettlUserDomain.setMemberDiscode(umUserinfoReDomainBean.getUserinfoCode());
                    shShsettlUserDomain.setMemberName(umUserinfoReDomainBean.getUserinfoParentName());
                    shShsettlUserDomain.setMemberCode(umUserinfoReDomainBean.getUserinfoParentCode());

                    // The save result is not checked, so a failure here adds nothing to the error
                    // text.
                    shShsettlUserService.saveShsettlUser(shShsettlUserDomain);
                }
            }

        }

        // "操作成功" only when no member failed; otherwise the error code with the joined messages is
        // returned, even though some members may have been saved.
        if (StringUtils.isBlank(error)) {
            return new HtmlJsonReBean("操作成功");

        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error);
    }

    /**
     * 注册（需要审核）分销商
     *
     * @param request
     * @param userinfoJosn
     * @return
     */
    @RequestMapping(value = "saveUserDistributorByQuality.json", name = "注册（需要审核）分销商")
    @ResponseBody
    public HtmlJsonReBean saveUserDistributorByQuality(HttpServletRequest request, String userinfoJosn) {
        // Blank JSON is rejected with code "error".
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserDistributorByQuality", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().
                getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        // An application record of type 0 with the DIS code and name is attached, and the save
        // uses flag false, unlike the direct-create endpoints.
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
        umUserinfoapplyDomain.setUserinfoapplyType(0);
        umUserinfoapplyDomain.setQualityCode(MemQua.DIS.getCode());
        umUserinfoapplyDomain.setQualityName(MemQua.DIS.getName());
        List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<>();
        umUserinfoapplyDomainList.add(umUserinfoapplyDomain);

        umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
        return saveUserStoreCommon(request, umUserDomainBean, MemQua.DIS.getCode(), false);
    }

    /**
     * 查询登陆者下面的分销商会员分页列表
     *
     * @param request
     * @param userinfoQuality
     * @return
     */
    @RequestMapping(value = "queryUserDistributorPageByBus.json", name = "查询登陆者下面的分销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDistributorPageByBus(HttpServletRequest request, String userinfoQuality) {

        // Returns null when there is no login, not the empty result that queryUserOtherPage itself
        // would return.
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".queryUserDistributorPageByBus", "userSession is null");
            return null;
        }

        // The parent code is the login's pcode, which limits the list to members under the caller;
        // no state filter.
        return queryUserOtherPage(request, MemQua.DIS.getCode(), userSession.getUserPcode(), null);
    }

    /**
     * 查询平台分销商分页列表
     *
     * @param request
     * @param userinfoQuality
     * @return
     */
    @RequestMapping(value = "queryUserDistributorPageByPlat.json", name = "查询平台分销商分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDistributorPageByPlat(HttpServletRequest request, String userinfoQuality) {
        // No parent or state filter: every DIS member of the tenant that matches the request
        // parameters.
        return queryUserOtherPage(request, MemQua.DIS.getCode(), null, null);
    }

    @RequestMapping(value = "getUserinfoDisPageByPlat.json", name = "查询平台分销商信息")
    @ResponseBody
    public UmUserinfoReDomainBean getUserinfoDisPageByPlat(HttpServletRequest request, String userinfoCode) {
        // A blank code gives null instead of an error bean.
        if (StringUtils.isBlank(userinfoCode)) {
            logger.error(CODE + ".getUserinfoDisPageByPlat", "userinfoCode is null");
            return null;
        }

        String tenantCode = getTenantCode(request);
        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode, tenantCode);
        if (null == userinfoByCode) {
            return null;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userinfoCode", userinfoByCode.getUserinfoCode());
        map.put("tenantCode", tenantCode);
        // The qualification list is replaced by a fresh query on code and tenant, whatever
        // getUserinfoByCode already returned.
        userinfoByCode.setUmUserinfoQuaDomainList(umUserinfoQuaService.queryUserinfoQuaPage(map).getList());
        return userinfoByCode;
    }


    /**
     * 查询平台分销商分页列表
     *
     * @param request
     * @param userinfoQuality
     * @return
     */
    @RequestMapping(value = "queryUserDistributorPageByQuy.json", name = "查询平台分销商分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDistributorPageByQuy(HttpServletRequest request, String userinfoQuality) {
        // Same call as queryUserDistributorPageByPlat, so both endpoints return the same data.
        return queryUserOtherPage(request, MemQua.DIS.getCode(), null, null);
    }

    /**
     * 平台查询待审核分销商分页列表
     *
     * @param request
     * @param userinfoQuality
     * @return
     */
    @RequestMapping(value = "queryUserDistributorPageByApple.json", name = "平台查询待审核分销商分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDistributorPageByApple(HttpServletRequest request, String userinfoQuality) {
        // State filter 4 selects the members listed as awaiting review.
        return queryUserOtherPage(request, MemQua.DIS.getCode(), null, 4);
    }

    /**
     * 判断注册信息是否重复
     *
     * @param request
     * @param userinfoCompname 公司名称
     * @param userPhone        手机号
     * @return
     */
    @RequestMapping(value = "checkJudgeRegister.json", name = "判断注册信息是否重复")
    @ResponseBody
    public HtmlJsonReBean checkJudgeRegister(HttpServletRequest request, String userinfoCompname,
                                             String userPhone) {
        // The base-class check is given company name and phone; its last two arguments are always
        // null here.
        return check(request, userinfoCompname, userPhone, null, null);

    }


    /**
     * 获取会员信息
     *
     * @param userinfoId 会员主键ID
     * @return
     */
    @RequestMapping(value = "getUser.json", name = "获取会员信息")
    @ResponseBody
    public UmUserinfoReDomainBean getUser(Integer userinfoId) {

        // A null id gives null without calling the service.
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".getUser", "param is null");
            return null;
        }

        return userService.getUserinfo(userinfoId);
    }


    /**
     * 更新会员
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateUserinfo.json", name = "更新会员")
    @ResponseBody
    public HtmlJsonReBean updateUserinfo(HttpServletRequest request, String userinfojson) {

        // Blank JSON gives the error bean with message "null".
        if (StringUtils.isBlank(userinfojson)) {
            logger.error(CODE + ".updateUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Unlike saveAuthorization, no tenant is set on the bean before the update.
        UmUserinfoDomainBean umUserinfoDomainBean = JsonUtil.buildNormalBinder().
                getJsonToObject(userinfojson, UmUserinfoDomainBean.class);
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    @RequestMapping(value = "deleteUser.json", name = "删除会员")
    @ResponseBody
    public HtmlJsonReBean deleteUser(Integer userinfoId) {

        // A null id gives the error bean; otherwise deletion is left to the service.
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".deleteUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return userService.deleteUserinfo(userinfoId);
    }


    /**
     * 查询用户业务的会员信息
     *
     * @param request
     * @param userinfoQuality        会员业务编码
     * @param userinfoParentCode     父级中心,登陆者的编码
     * @param dataState              状态
     * @return
     */
    public SupQueryResult<UmUserinfoReDomainBean> queryUserOtherPage(HttpServletRequest request, String userinfoQuality,
                                                                     String userinfoParentCode, Integer dataState) {

        // A login is required even for platform-wide queries; without one an empty result is
        // returned, not null.
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".queryUserOtherPage", "userSession is null");
            return new SupQueryResult<UmUserinfoReDomainBean>();
        }

        // The base helper builds the filter and paging map from the request; if it gives null, the
        // keys below are not added and null reaches the service.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality",userinfoQuality);
            // Null arguments are still stored as keys with null values, for example dataState for
            // the platform lists.
            param.put("userinfoParentCode",userinfoParentCode);
            param.put("tenantCode", getTenantCode(request));
            param.put("dataState", dataState);
        }

        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult =
                userService.queryUserinfoPage(param);

        if (null != umUserinfoReDomainBeanSupQueryResult && ListUtil.isNotEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
            // Display fallback: a blank userinfoCon is filled in place with the company name on
            // the returned rows.
            umUserinfoReDomainBeanSupQueryResult.getList().forEach(x -> {
                if (StringUtils.isBlank(x.getUserinfoCon())) {
                    x.setUserinfoCon(x.getUserinfoCompname());
                }
            });
        }
        return umUserinfoReDomainBeanSupQueryResult;
    }

    /**
     * 查询渠道商下面渠道的信息
     *
     * @param request
     * @param userinfoQuality        会员业务编码
     * @param userinfoParentCode     父级中心,登陆者的编码
     * @param dataState              状态
     * @return
     */
    public SupQueryResult<UmUserinfoReDomainBean> queryUserInfoChannelPage(HttpServletRequest request, String userinfoQuality,
                                                                           String userinfoParentCode, Integer dataState) {

        // No login check here; the channel comes from the request through getChannelCode.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // This link query uses the key qualityCode, while queryUserOtherPage uses
            // userinfoQuality.
            param.put("qualityCode", userinfoQuality);
            param.put("tenantCode", getTenantCode(request));
            param.put("dataState", dataState);
            param.put("channelCode", getChannelCode(request));
        }

        SupQueryResult<UmUserinfoAchannelReDomain> userinfoChannelPage = umUserinfoChannelService.queryUserinfoAchannelPage(param);

        // No linked members gives a new empty QueryResult, not null.
        if (userinfoChannelPage == null || ListUtil.isEmpty(userinfoChannelPage.getList())) {
            return new QueryResult<>();
        }

        // Builds a comma-joined code list with a trailing comma; links to members A and B give
        // "A,B,".
        String userInfoCodes = "";
        for (UmUserinfoAchannelReDomain channelReDomain : userinfoChannelPage.getList()) {
            userInfoCodes += channelReDomain.getUserinfoCode() + ",";
        }

        // The second query carries only fuzzy, codes and tenant; the paging and filter keys from
        // the request map are not passed on.
        Map<String, Object> userMapReq = new HashMap<>();
        userMapReq.put("fuzzy", true);
        userMapReq.put("userinfoCode", userInfoCodes);  //多个用","隔开
        userMapReq.put("tenantCode", getTenantCode(request));

        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult =
                userService.queryUserinfoPage(userMapReq);

        if (null != umUserinfoReDomainBeanSupQueryResult && ListUtil.isNotEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
            umUserinfoReDomainBeanSupQueryResult.getList().forEach(x -> {
                if (StringUtils.isBlank(x.getUserinfoCon())) {
                    x.setUserinfoCon(x.getUserinfoCompname());
                }

            });
        }
        return umUserinfoReDomainBeanSupQueryResult;
    }

    @RequestMapping(value = "enableUser.json", name = "启用会员")
    @ResponseBody
    public HtmlJsonReBean enableUser(String userinfoId) {

        // Moves the member from state -1 back to 0 through the shared helper.
        return enableUserStoreCommon(userinfoId);
    }

    @RequestMapping(value = "stoppedUser.json", name = "停用会员")
    @ResponseBody
    public HtmlJsonReBean stoppedUser(String userinfoId) {

        // Moves the member from state 0 to -1 through the shared helper.
        return stoppedUserStoreCommon(userinfoId);
    }

    private HtmlJsonReBean stoppedUserStoreCommon(String userinfoId) {

        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserStore", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Target state -1 from expected state 0; a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0, null);
    }

    private HtmlJsonReBean enableUserStoreCommon(String userinfoId) {

        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".enableUserStore", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // The reverse of stopping: target state 0 from expected state -1.
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1, null);
    }

    @RequestMapping(value = "getStoreById.json", name = "根据Id查看详情")
    @ResponseBody
    public UmUserinfoReDomainBean getStoreById(HttpServletRequest request, Integer
            userInfoId) {

        // Same service call as getStoreByIdForUser and getAuthorization, scoped to the request
        // tenant.
        return userService.getAuthorization(userInfoId, getTenantCode(request));
    }

    @RequestMapping(value = "getStoreByIdForUser.json", name = "根据Id查看详情C")
    @ResponseBody
    public UmUserinfoReDomainBean getStoreByIdForUser(HttpServletRequest request, Integer userInfoId) {

        return userService.getAuthorization(userInfoId, getTenantCode(request));
    }

    @RequestMapping(value = "saveAuthorization.json", name = "申请授权书")
    @ResponseBody
    public HtmlJsonReBean saveAuthorization(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveAuthorization", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserinfoDomainBean umUserinfoDomainBean = JsonUtil.buildNormalBinder().
                getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        // Tenant and userinfoFeestatus 1 are set before the update; saveAuthorizationC does
        // exactly the same.
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        umUserinfoDomainBean.setUserinfoFeestatus(1);
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    @RequestMapping(value = "saveAuthorizationC.json", name = "申请授权书C")
    @ResponseBody
    public HtmlJsonReBean saveAuthorizationC(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveAuthorization", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        UmUserinfoDomainBean umUserinfoDomainBean = JsonUtil.buildNormalBinder().
                getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        // Same steps as saveAuthorization.
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        umUserinfoDomainBean.setUserinfoFeestatus(1);
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    @RequestMapping(value = "authorizationPassed.json", name = "授权书通过")
    @ResponseBody
    public HtmlJsonReBean authorizationPassed(HttpServletRequest request, Integer userinfoId) {
        if (null == userinfoId) {
            logger.error(CODE + ".authorizationPassed", "userinfoJosn is null");
            return new HtmlJsonReBean("error", "参数为空");
        }
        // Store state 2 from expected state 1.
        return userService.updateStoreState(userinfoId, 2, 1);
    }

    @RequestMapping(value = "authorizationDenied.json", name = "授权书拒绝")
    @ResponseBody
    public HtmlJsonReBean authorizationDenied(HttpServletRequest request, Integer userinfoId) {
        if (null == userinfoId) {
            logger.error(CODE + ".authorizationDenied", "userInfoId is null");
            return new HtmlJsonReBean("error", "参数为空");
        }

        // Store state 3 from expected state 1.
        return userService.updateStoreState(userinfoId, 3, 1);
    }

    @RequestMapping(value = "queryAuthorization.json", name = "查询授权书分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryAuthorization(HttpServletRequest request, Integer userInfoId) {
        Map<String, Object> param = assemMapParam(request);
        // Filters come only from the request map, scoped by tenant.
        return userService.queryAuthorization(param, getTenantCode(request));
    }

    @RequestMapping(value = "getAuthorization.json", name = "根据授权书查看详情")
    @ResponseBody
    public UmUserinfoReDomainBean getAuthorization(HttpServletRequest request, Integer userInfoId) {

        return userService.getAuthorization(userInfoId, getTenantCode(request));
    }

    /**
     * 查询分销商渠道分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryStoreChannelPage.json", name = "查询分销商渠道分页列表")
    @ResponseBody
    public List<UmStoreChannelSendDomain> queryStoreChannelPage(HttpServletRequest request, String tenantCode, String userinfoCode) {
        // Both tenant and member code are required; otherwise null.
        if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userinfoCode)) {
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Fixed filters: channelSort "0" and channelType "2".
        param.put("channelSort", "0");
        param.put("channelType", "2");
        SupQueryResult<DisChannelReDomain> disChannelReDomainSupQueryResult = disChannelService.queryChannelPage(param);
        if (null == disChannelReDomainSupQueryResult || ListUtil.isEmpty(disChannelReDomainSupQueryResult.getList())) {
            return null;
        }
        List<DisChannelReDomain> channelList = disChannelReDomainSupQueryResult.getList();
        if (ListUtil.isEmpty(channelList)) {
            return null;
        }

        // The member's saved channel settings, as key/value rows tagged with a channel code.
        List<UmUserinfoChannelReDomain> userinfoChannelList =
                umUserinfoQuaService.getUserinfoChannelByInfoCode(tenantCode, userinfoCode);
        List<UmStoreChannelSendDomain> channelNewList = new ArrayList<UmStoreChannelSendDomain>();
        for (DisChannelReDomain disChannelReDomain : channelList) {
            UmStoreChannelSendDomain umStoreChannel = new UmStoreChannelSendDomain();
            // A copy failure is logged and the channel bean is still added with whatever was
            // copied.
            try {
                BeanUtils.copyAllPropertys(umStoreChannel, disChannelReDomain);
            } catch (Exception e) {
                logger.error(CODE + "queryStoreChannelPage.BeanUtils.copyAllPropertys", e);
            }
            channelNewList.add(umStoreChannel);
        }
        // With no saved settings every channel gets the defaults: packingFee "0", transportFree
        // "0", checkBusiness "-1".
        if (ListUtil.isEmpty(userinfoChannelList)) {
            channelNewList = changeChannelNewList(channelNewList);
            return channelNewList;
        }
        List<UmStoreChannelSendDomain> channelOwnList = new ArrayList<UmStoreChannelSendDomain>();

        // Channels that do have settings are merged with them through formdateList.
        channelOwnList = formdateList(channelNewList, userinfoChannelList);
        return channelOwnList;
    }

    /**
     * For each channel, scans all setting rows and collects five values by key from the rows with
     * a matching channel code. A flag decides between the found values and the defaults; the flag
     * lives outside the channel loop and changes only through the rules below. The five values are
     * reset after each channel. For example, rows for C with checkBusiness "1", packingFee "2" and
     * transportFree "3" but no times give C those three values and blank times.
     */
    private List<UmStoreChannelSendDomain> formdateList(List<UmStoreChannelSendDomain> channelNewList,
                                                        List<UmUserinfoChannelReDomain> userinfoChannelList) {
        boolean flag = true;
        String checkBusiness = "";
        String packingFee = "";
        String transportFree = "";
        String channelCloseTime = "";
        String channelOpenTime = "";
        List<UmStoreChannelSendDomain> channelOwnList = new ArrayList<UmStoreChannelSendDomain>();
        for (UmStoreChannelSendDomain disChannel : channelNewList) {
            for (UmUserinfoChannelReDomain umUserinfoChannel : userinfoChannelList) {
                // A row for another channel sets the flag to false and is skipped.
                if (!disChannel.getChannelCode().equals(umUserinfoChannel.getChannelCode())) {
                    flag = false;
                    continue;
                }
                if ("checkBusiness".equals(umUserinfoChannel.getUserinfoChannelKey())) {
                    checkBusiness = umUserinfoChannel.getUserinfoChannelVaule();
                }
                if ("packingFee".equals(umUserinfoChannel.getUserinfoChannelKey())) {
                    packingFee = umUserinfoChannel.getUserinfoChannelVaule();
                }
                if ("transportFree".equals(umUserinfoChannel.getUserinfoChannelKey())) {
                    transportFree = umUserinfoChannel.getUserinfoChannelVaule();
                }
                if ("channelCloseTime".equals(umUserinfoChannel.getUserinfoChannelKey())) {
                    channelCloseTime = umUserinfoChannel.getUserinfoChannelVaule();
                }
                if ("channelOpenTime".equals(umUserinfoChannel.getUserinfoChannelKey())) {
                    channelOpenTime = umUserinfoChannel.getUserinfoChannelVaule();
                }
                // Once all five values are found, the scan stops early for this channel.
                if (StringUtils.isNotBlank(checkBusiness) && StringUtils.isNotBlank(packingFee)
                        && StringUtils.isNotBlank(transportFree) && StringUtils.isNotBlank(channelCloseTime)
                        && StringUtils.isNotBlank(channelOpenTime)) {
                    flag = true;
                    break;
                }
            }
            // The three fee and business values are enough to use the found values, even without
            // times.
            if (StringUtils.isNotBlank(checkBusiness) && StringUtils.isNotBlank(packingFee)
                    && StringUtils.isNotBlank(transportFree)) {
                flag = true;
            }
            // Defaults for fees and business, while any open or close time that was found is still
            // applied.
            if (!flag) {
                disChannel.setPackingFee("0");
                disChannel.setTransportFree("0");
                disChannel.setCheckBusiness("-1");
                disChannel.setChannelCloseTime(channelCloseTime);
                disChannel.setChannelOpenTime(channelOpenTime);
                checkBusiness = "";
                packingFee = "";
                transportFree = "";
                channelCloseTime = "";
                channelOpenTime = "";
            } else {
                disChannel.setCheckBusiness(checkBusiness);
                disChannel.setPackingFee(packingFee);
                disChannel.setTransportFree(transportFree);
                disChannel.setChannelCloseTime(channelCloseTime);
                disChannel.setChannelOpenTime(channelOpenTime);
                checkBusiness = "";
                packingFee = "";
                transportFree = "";
                channelCloseTime = "";
                channelOpenTime = "";
            }
            channelOwnList.add(disChannel);
        }
        return channelOwnList;
    }

    /**
     * Sets the fee and business defaults on the same bean objects; open and close times are left
     * as copied from the channel.
     */
    private List<UmStoreChannelSendDomain> changeChannelNewList(List<UmStoreChannelSendDomain> channelNewList) {
        List<UmStoreChannelSendDomain> channelOwnList = new ArrayList<UmStoreChannelSendDomain>();
        for (UmStoreChannelSendDomain disChannel : channelNewList) {
            disChannel.setPackingFee("0");
            disChannel.setTransportFree("0");
            disChannel.setCheckBusiness("-1");
            channelOwnList.add(disChannel);
        }
        return channelOwnList;
    }

    /**
     * 增加当前登陆者分销商渠道
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveUserStoreChannel.json", name = "增加当前登陆者分销商渠道")
    @ResponseBody
    public HtmlJsonReBean saveUserStoreChannel(HttpServletRequest request, String paramStr) {

        // Blank input gives the error bean with message "null".
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".saveUserStoreChannel", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        List<UmUserinfoChannelReDomain> umUserinfochannelList = JsonUtil.buildNormalBinder().
                getJsonToList(paramStr, UmUserinfoChannelReDomain.class);
        // A parsed list with no rows gives "list is null".
        if (ListUtil.isEmpty(umUserinfochannelList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "list is null");
        }
        // 增加分销商渠道
        return umUserinfoQuaService.sendSaveUserinfoChannelBatch(umUserinfochannelList);
    }

    /**
     * 查询登陆者下面的分销商会员分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserStorePageForChannel.json", name = "查询登陆者下面的分销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserStorePageForChannel(HttpServletRequest request) {

        // Lists members with the "store" quality; no tenant key is added here.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        return userService.queryUserinfoPage(param);
    }

    @RequestMapping(value = "updateChannelTimeBatch.json", name = "增加当前登陆者分销商渠道")
    @ResponseBody
    public HtmlJsonReBean updateChannelTimeBatch(HttpServletRequest request) {
        // All batch parameters come from the request map.
        Map<String, Object> param = assemMapParam(request);
        return umUserinfoQuaService.updateChannelTimeBatchEnt(param);
    }

    @RequestMapping(value = "queryStoreBySimpleObjPage.json", name = "查询所有分销商分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoSimpleDomain> queryStoreBySimpleObjPage(HttpServletRequest request) {
        // Filters come from the request; the tenant is passed separately.
        Map<String, Object> param = assemMapParam(request);
        return userService.queryStoreBySimpleObjPageEnt(param, getTenantCode(request));
    }

    @RequestMapping(value = "getStoreBySimpleObjPage.json", name = "查询所有分销商分页列表")
    @ResponseBody
    public UmUserinfoSimpleDomain getStoreBySimpleObjPage(HttpServletRequest request, String userinfoCode) {

        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "store");
        }
        // The member is looked up by code within the tenant; no match gives null.
        UmUserinfoReDomainBean
                userinfoByCode = userService.getUserinfoByCode(userinfoCode, getTenantCode(request));
        if (null == userinfoByCode) {
            return null;
        }

        Map<String, Object> param2 = new HashMap<String, Object>();
        param2.put("tenantCode", getTenantCode(request));
        param2.put("userinfoCode", userinfoCode);
        // Qualification rows and channel rows are both read with the same tenant-and-code filter.
        SupQueryResult<UmUserinfoQuaReDomain> umUserinfoQuaResult = umUserinfoQuaService.queryUserinfoQuaPage(param2);
        SupQueryResult<UmUserinfoChannelReDomain> umUserinfoChannelReDomainSupQueryResult = umUserinfoQuaService.queryUserinfoChannelPage(param2);

        UmUserinfoSimpleDomain umUserinfoSimpleDomainStr = new UmUserinfoSimpleDomain();
        if (ListUtil.isNotEmpty(umUserinfoQuaResult.getList())) {
            for (UmUserinfoQuaReDomain userinfoQuaReDomain : umUserinfoQuaResult.getList()) {
                // Only the four listed keys are used; other qualification rows are ignored.
                if ("storeMapLocation".equals(userinfoQuaReDomain.getUserinfoQuaKey())) {
                    umUserinfoSimpleDomainStr.setStoreMapLocation(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
                if ("storeDistribution".equals(userinfoQuaReDomain.getUserinfoQuaKey())) {
                    umUserinfoSimpleDomainStr.setStoreDistribution(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
                if ("storeOpenTime".equals(userinfoQuaReDomain.getUserinfoQuaKey())) {
                    umUserinfoSimpleDomainStr.setStoreOpenTime(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
                if ("storeCloseTime".equals(userinfoQuaReDomain.getUserinfoQuaKey())) {
                    umUserinfoSimpleDomainStr.setStoreCloseTime(userinfoQuaReDomain.getUserinfoQuaVaule());
                }
            }
        }

        // Channel rows are applied after qualification rows, so channelOpenTime and
        // channelCloseTime replace storeOpenTime and storeCloseTime.
        if (ListUtil.isNotEmpty(umUserinfoChannelReDomainSupQueryResult.getList())) {
            for (UmUserinfoChannelReDomain userinfoChannelReDomain : umUserinfoChannelReDomainSupQueryResult.getList()) {
                if ("channelOpenTime".equals(userinfoChannelReDomain.getUserinfoChannelKey())) {
                    umUserinfoSimpleDomainStr.setStoreOpenTime(userinfoChannelReDomain.getUserinfoChannelVaule());
                }
                if ("channelCloseTime".equals(userinfoChannelReDomain.getUserinfoChannelKey())) {
                    umUserinfoSimpleDomainStr.setStoreCloseTime(userinfoChannelReDomain.getUserinfoChannelVaule());
                }
                if ("packingFee".equals(userinfoChannelReDomain.getUserinfoChannelKey())) {
                    umUserinfoSimpleDomainStr.setPackingFee(userinfoChannelReDomain.getUserinfoChannelVaule());
                }
                if ("transportFree".equals(userinfoChannelReDomain.getUserinfoChannelKey())) {
                    umUserinfoSimpleDomainStr.setTransportFree(userinfoChannelReDomain.getUserinfoChannelVaule());
                }
            }
        }
        // Non-null member fields are copied first, then the extras, so a non-null extra overrides
        // a member field of the same name; an exception leaves what was copied so far.
        UmUserinfoSimpleDomain umUserinfoSimpleDomain = new UmUserinfoSimpleDomain();
        try {
            BeanUtils.copyAllPropertysNotNull(umUserinfoSimpleDomain, userinfoByCode);
            BeanUtils.copyAllPropertysNotNull(umUserinfoSimpleDomain, umUserinfoSimpleDomainStr);
        } catch (Exception e) {
        }
        return umUserinfoSimpleDomain;
    }

    /**
     * 给用户设置分销商（这个是批量）
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateUserinfoByDistributorToUser.json", name = "分配分销商给用户")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoByDistributorToUser(HttpServletRequest request,
                                                            String
                                                                    userinfoapplyjson) {

        // Blank JSON gives the error bean with message "null".
        if (StringUtils.isBlank(userinfoapplyjson)) {
            logger.error(CODE + ".updateUserinfoByDistributorToUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // A login is required before parsing; without one the error bean has an empty message.
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".updateUserinfoByDistributorToUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }

        UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().
                getJsonToObject(userinfoapplyjson, UmUserinfoapplyDomain.class);
        // At least one of userinfoCode or userinfoParentCode must be present.
        if (null == umUserinfoapplyDomain ||
                (StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())
                && StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoParentCode()))) {
            logger.error(CODE + ".updateUserinfoByDistributorToUser", "umUserinfoDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // The tenant is always taken from the request, not from the JSON.
        umUserinfoapplyDomain.setTenantCode(getTenantCode(request));
        return userService.updateUserinfoapplyParentCode(umUserinfoapplyDomain);
    }

    /**
     * Export hook override; it gives no data.
     */
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {

        return null;
    }


}
