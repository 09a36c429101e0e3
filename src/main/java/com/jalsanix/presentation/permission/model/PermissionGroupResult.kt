package com.jalsanix.presentation.permission.model

import com.jalsanix.dap.core.domain.permission.model.Permission

/** The outcome of asking for a group of permissions: each permission's own result. */
data class PermissionGroupResult(val providedPermissions: Map<Permission, PermissionResult>)
