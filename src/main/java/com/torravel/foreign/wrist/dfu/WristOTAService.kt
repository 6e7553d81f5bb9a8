package com.torravel.foreign.wrist.dfu

import no.nordicsemi.android.dfu.DfuBaseService

/**
 * 手环固件升级(DFU)服务
 */
class WristOTAService : DfuBaseService()
