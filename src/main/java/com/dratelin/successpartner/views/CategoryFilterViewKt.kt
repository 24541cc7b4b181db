package com.dratelin.successpartner.views
