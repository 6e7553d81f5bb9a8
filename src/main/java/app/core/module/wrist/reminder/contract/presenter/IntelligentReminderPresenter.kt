/*
 * Builds and keeps the list of per-app notification toggles for the current wrist device, backed
 * by stored boolean flags. initData reads each flag and decides once, through checkState, whether
 * the extended set (LINE, Skype, Slack, Gmail, Yahoo Mail) applies. It then fills two parallel
 * lists: list holds the displayed rows, and spList holds the same flags led by the master switch.
 * setChecked and setIntelligentReminder store a change, mirror it into both lists and push the
 * rows to the view again, while saveSettings writes every spList entry back. initData must run
 * first, since the other methods index into the lists it fills.
 */
package app.core.module.wrist.reminder.contract.presenter

import app.scale.client.core.measure.repository.DeviceRepository
import app.module.feature.common.util.storage.SpHelper
import app.core.module.wrist.dao.WristDao
import app.core.module.wrist.reminder.contract.ReminderContract
import app.core.module.wrist.reminder.ui.ReminderView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.SettingItem
import com.torravel.foreign.wrist.bean.SocialItem
import com.dravanex.brabelix.R
import java.util.ArrayList

class IntelligentReminderPresenter(view: ReminderView) : BasePresenter<ReminderView>(view), ReminderContract {

    val spHelper: SpHelper by lazy { SpHelper.getInstance() }
    /**
     * Displayed rows in screen order: 8 entries when needNotification is false, 13 when it is
     * true.
     */
    val list: ArrayList<SocialItem> by lazy { arrayListOf<SocialItem>() }
    /**
     * Same flags as list plus the master switch at index 0, each tagged with its storage key, so 9
     * or 14 entries, and row k of list maps to entry k+1 here.
     */
    val spList: ArrayList<SettingItem> by lazy { arrayListOf<SettingItem>() }
    private val torraVelDeviceRepository: DeviceRepository by lazy { DeviceRepository() }
    /**
     * Set once at the start of initData and read later by getPosition, so row positions follow the
     * device state seen at that moment rather than a later one.
     */
    private var needNotification: Boolean = false
    val sms = "SMS"
    /**
     * Row titles passed to SocialItem; getPosition and setChecked identify a row by comparing the
     * name they receive against these same strings.
     */
    private val facebook = "FaceBook"
    private val wechat = "WeChat"
    private val qq = "QQ"
    private val twitter = "Twitter"
    private val whats_app = "WhatsApp"
    private val linked_in = "Linked In"
    private val instagram = "Instagram"
    private val facebook_messenger = "Facebook Messenger"
    private val line = "LINE"
    private val skype = "Skype"
    private val slack = "Slack"
    private val gmail = "Gmail"
    private val yahooMail = "Yahoo Mail"

    override fun initData() {
        needNotification = checkState()
        val settingItem = spHelper.getBoolean("key_intelligent_reminder", false)
        val facebookChecked = spHelper.getBoolean("key_intelligent_reminder_facebook", false)
        val wechatChecked = spHelper.getBoolean("key_intelligent_reminder_wechat", false)
        val twitterChecked = spHelper.getBoolean("key_intelligent_reminder_twitter", false)
        val qqChecked = spHelper.getBoolean("key_intelligent_reminder_qq", false)
        val whatsAppChecked = spHelper.getBoolean("key_intelligent_reminder_whats_app", false)
        val linkedInChecked = spHelper.getBoolean("key_intelligent_reminder_link_in", false)
        val instagramChecked = spHelper.getBoolean("key_intelligent_reminder_instagram", false)
        val facebookMessengerChecked = spHelper.getBoolean("key_intelligent_reminder_facebook_messenger", false)
        list.add(SocialItem(R.drawable.facebook_image, facebook, facebookChecked, isConnected = true, isSeparationLine = false))
        list.add(SocialItem(R.drawable.wechat_image, wechat, wechatChecked, isConnected = false, isSeparationLine = false))
        list.add(SocialItem(R.drawable.twitter_image, twitter, twitterChecked, isConnected = false, isSeparationLine = false))
        // The separator goes under the last row of the first group: QQ when LINE is absent,
        // otherwise the LINE row added below carries it.
        if (needNotification) {
            list.add(SocialItem(R.drawable.qq_image, qq, qqChecked, isConnected = false, isSeparationLine = false))
        } else {
            list.add(SocialItem(R.drawable.qq_image, qq, qqChecked, isConnected = false, isSeparationLine = true))
        }
        // spList is filled in the same order as list so that entry k+1 matches row k; these first
        // five entries are the master switch and the four rows above.
        spList.add(SettingItem("key_intelligent_reminder", settingItem))
        spList.add(SettingItem("key_intelligent_reminder_facebook", facebookChecked))
        spList.add(SettingItem("key_intelligent_reminder_wechat", wechatChecked))
        spList.add(SettingItem("key_intelligent_reminder_twitter", twitterChecked))
        spList.add(SettingItem("key_intelligent_reminder_qq", qqChecked))
        if (needNotification) {
            val lineMessengerChecked = spHelper.getBoolean("key_intelligent_reminder_line_messenger", false)
            list.add(SocialItem(R.drawable.line_image, line, lineMessengerChecked, isConnected = false, isSeparationLine = true))
            spList.add(SettingItem("key_intelligent_reminder_line_messenger", lineMessengerChecked))
        }
        // WhatsApp lands at index 4 on the short list and 5 when LINE was inserted, which is the
        // split getPosition encodes.
        list.add(SocialItem(R.drawable.whatsapp_image, whats_app, whatsAppChecked, isConnected = true, isSeparationLine = false))
        list.add(SocialItem(R.drawable.linked_in_image, linked_in, linkedInChecked, isConnected = false, isSeparationLine = false))
        list.add(SocialItem(R.drawable.instagram_image, instagram, instagramChecked, isConnected = false, isSeparationLine = false))
        list.add(SocialItem(R.drawable.fackbook_messenger_image, facebook_messenger, facebookMessengerChecked, isConnected = false, isSeparationLine = true))
        spList.add(SettingItem("key_intelligent_reminder_whats_app", whatsAppChecked))
        spList.add(SettingItem("key_intelligent_reminder_link_in", linkedInChecked))
        spList.add(SettingItem("key_intelligent_reminder_instagram", instagramChecked))
        spList.add(SettingItem("key_intelligent_reminder_facebook_messenger", facebookMessengerChecked))
        // This reuses the stored condition, so the four rows land at 9–12 only when the LINE row
        // was also added.
        if (needNotification) {
            val skypeMessengerChecked = spHelper.getBoolean("key_intelligent_reminder_skype_messenger", false)
            val slackMessengerChecked = spHelper.getBoolean("key_intelligent_reminder_slack_messenger", false)
            val gmailMessengerChecked = spHelper.getBoolean("key_intelligent_reminder_gmail_messenger", false)
            val yahooMessengerChecked = spHelper.getBoolean("key_intelligent_reminder_yahoo_messenger", false)
            list.add(SocialItem(R.drawable.skype_image, skype, skypeMessengerChecked, isConnected = true, isSeparationLine = false))
            list.add(SocialItem(R.drawable.slack_image, slack, slackMessengerChecked, isConnected = false, isSeparationLine = false))
            list.add(SocialItem(R.drawable.gmail_image, gmail, gmailMessengerChecked, isConnected = false, isSeparationLine = false))
            list.add(SocialItem(R.drawable.yahoo_image, yahooMail, yahooMessengerChecked, isConnected = false, isSeparationLine = true))
            spList.add(SettingItem("key_intelligent_reminder_skype_messenger", skypeMessengerChecked))
            spList.add(SettingItem("key_intelligent_reminder_slack_messenger", slackMessengerChecked))
            spList.add(SettingItem("key_intelligent_reminder_gmail_messenger", gmailMessengerChecked))
            spList.add(SettingItem("key_intelligent_reminder_yahoo_messenger", yahooMessengerChecked))
        }
        // The lists are not cleared before appending, so a second call to initData adds a second
        // copy of every row after the first set.
        view.onSettingList(list, settingItem)
    }

    // Row index in list; the LINE row only exists when needNotification is set
    fun getPosition(name: String): Int {
        // For example, with needNotification false WhatsApp is row 4 because LINE is skipped, and
        // with it true WhatsApp moves to 5. Any name not listed returns 0, the Facebook row.
        when (name) {
            facebook -> return 0
            wechat -> return 1
            twitter -> return 2
            qq -> return 3
            line -> return 4
            whats_app -> return if (needNotification) 5 else 4
            linked_in -> return if (needNotification) 6 else 5
            instagram -> return if (needNotification) 7 else 6
            facebook_messenger -> return if (needNotification) 8 else 7
            // These fixed values assume the LINE row is present, which holds whenever initData
            // added these rows.
            skype -> return 9
            slack -> return 10
            gmail -> return 11
            yahooMail -> return 12
            else -> return 0
        }
    }

    /**
     * Only the master entry spList[0] and its stored key change; the per-app rows go to the view
     * unchanged along with the new master state.
     */
    fun setIntelligentReminder(checkState: Boolean) {
        spList[0].checked = checkState
        spHelper.edit().putBoolean("key_intelligent_reminder", checkState).apply()
        view.onSettingList(list, checkState)
    }

    /**
     * Parses the current wrist's internalModel as hexadecimal and compares it with the stored
     * level for that wrist's useId. For example "5" gives true at any level, "4" gives true only
     * when the level is 2 or more, and "3" gives false. A missing record counts as level 0, and no
     * current wrist gives false. A string that is not valid hex makes toLong throw
     * NumberFormatException.
     */
    fun checkState(): Boolean {
        val currentWrist = torraVelDeviceRepository.getCurrentWrist()
        if (currentWrist == null) {
            return false
        } else {
            val findByUseId = WristDao.instance.findByUseId(currentWrist.useId)
            val hex = currentWrist.internalModel.toLong(16)
            val level = findByUseId?.level ?: 0
            if (hex > 4 || hex == 4L && level >= 2) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Looks up the row index first, then stores the flag under the key for that name. A name
     * matching no branch writes no key, but getPosition still returns 0 for it, so the Facebook
     * row and spList[1] are updated.
     */
    fun setChecked(nameRes: String, checked: Boolean) {
        val edit = spHelper.edit()
        var i = getPosition(nameRes)
        if (nameRes == facebook) {
            edit.putBoolean("key_intelligent_reminder_facebook", checked)
        } else if (nameRes == wechat) {
            edit.putBoolean("key_intelligent_reminder_wechat", checked)
        } else if (nameRes == twitter) {
            edit.putBoolean("key_intelligent_reminder_twitter", checked)
        } else if (nameRes == qq) {
            edit.putBoolean("key_intelligent_reminder_qq", checked)
        } else if (nameRes == line) {
            edit.putBoolean("key_intelligent_reminder_line_messenger", checked)
        } else if (nameRes == whats_app) {
            edit.putBoolean("key_intelligent_reminder_whats_app", checked)
        } else if (nameRes == linked_in) {
            edit.putBoolean("key_intelligent_reminder_link_in", checked)
        } else if (nameRes == instagram) {
            edit.putBoolean("key_intelligent_reminder_instagram", checked)
        } else if (nameRes == facebook_messenger) {
            edit.putBoolean("key_intelligent_reminder_facebook_messenger", checked)
        } else if (nameRes == skype) {
            edit.putBoolean("key_intelligent_reminder_skype_messenger", checked)
        } else if (nameRes == slack) {
            edit.putBoolean("key_intelligent_reminder_slack_messenger", checked)
        } else if (nameRes == gmail) {
            edit.putBoolean("key_intelligent_reminder_gmail_messenger", checked)
        } else if (nameRes == yahooMail) {
            edit.putBoolean("key_intelligent_reminder_yahoo_messenger", checked)
        }
        // The single putBoolean from the chain above is committed before the in-memory lists
        // change.
        edit.commit()
        list[i].checked = checked
        // spList starts with the master switch, so its rows sit one further down
        spList[++i].checked = checked
        // The master state is read back from spList[0], so it stays as initData or
        // setIntelligentReminder last left it.
        val intelligentReminderSetting = spList[0].checked
        view.onSettingList(list, intelligentReminderSetting)
    }

    /**
     * Each SettingItem name is the storage key initData read it from, so this writes the in-memory
     * master switch and every row back over the stored flags. On the short list the extended keys
     * are left untouched.
     */
    fun saveSettings() {
        val edit = spHelper.edit()
        spList.forEach {
            edit.putBoolean(it.name, it.checked)
        }
        edit.commit()
    }

}
